/*
 * Applies service messages to the MatchEventsFragment currently on screen, which it reaches
 * through the fragment's static instance. Messages 1375 and 10313 carry a JSON string under "e"
 * and the match id in arg1. When that id matches the fragment's match, the handler stores the
 * JSON, parses it into events, rebuilds the adapter and, for a match still in progress, schedules
 * the next 1373 request to the service handler. Messages 10001 and 10003 hide and show the
 * progress spinner.
 */
package com.prirotia.tfutboltv.events;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.service.emlService;

class EventsHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        // instance is null after onDestroy, so messages that arrive later are dropped instead of
        // touching the views of a destroyed fragment.
        if (MatchEventsFragment.instance != null) {
            switch (message.what) {
                case 1375:
                case 10313: {
                    String json = message.getData().getString("e");
                    // Messages whose arg1 differs from the shown match id are ignored.
                    if (MatchEventsFragment.instance.matchId == message.arg1) {
                        // Stored even when null, so onSaveInstanceState saves whatever was
                        // received last.
                        MatchEventsFragment.instance.json = json;
                        // When json is null, events keep their previous value and the adapter is
                        // still rebuilt from them.
                        if (json != null) {
                            // This is a plain text check for a zero count, not a parse. Such a
                            // reply shows the empty text and a list holding only the title row.
                            if (json.contains("\"count\":0")) {
                                MatchEventsFragment.instance.progressBar.setVisibility(View.GONE);
                                MatchEventsFragment.instance.emptyText.setVisibility(View.VISIBLE);
                                MatchEventsFragment.instance.events = MatchEventsFragment.instance.parseEvents(null);
                            } else {
                                MatchEventsFragment.instance.emptyText.setVisibility(View.GONE);
                                MatchEventsFragment.instance.events = MatchEventsFragment.instance.parseEvents(json);
                                // parseEvents returns null on any parse error; the fallback keeps
                                // the title row on screen after the toast.
                                if (MatchEventsFragment.instance.events == null) {
                                    Toast.makeText(MatchEventsFragment.instance.getActivity(),
                                            MatchEventsFragment.instance.getString(R.string.error_downloading_json), Toast.LENGTH_LONG).show();
                                    MatchEventsFragment.instance.events = MatchEventsFragment.instance.parseEvents(null);
                                }
                            }
                        }
                        // getView inflates layouts by event type, not from the resource passed
                        // here.
                        MatchEventsFragment.instance.adapter = new EventsAdapter(MatchEventsFragment.instance.getActivity(),
                                R.layout.match_details_events_row_goal_home, MatchEventsFragment.instance.events);
                        MatchEventsFragment.instance.listView.setAdapter(MatchEventsFragment.instance.adapter);
                        MatchEventsFragment.instance.progressBar.setVisibility(View.GONE);
                        // For an ongoing match, 1373 with the match id goes to the service handler
                        // after 90000 ms (90 seconds). This is the same request setupViews sends
                        // at start.
                        if (MatchEventsFragment.instance.ongoing) {
                            Message refreshMessage = Message.obtain(emlService.handler, 1373);
                            refreshMessage.arg1 = MatchEventsFragment.instance.matchId;
                            emlService.handler.sendMessageDelayed(refreshMessage, 90000L);
                        }
                    }
                    break;
                }
                case 10001:
                    // onDestroy sets progressBar to null, hence the check.
                    if (MatchEventsFragment.instance.progressBar != null) {
                        MatchEventsFragment.instance.progressBar.setVisibility(View.GONE);
                    }
                    break;
                case 10003:
                    if (MatchEventsFragment.instance.progressBar != null)
                        MatchEventsFragment.instance.progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    }
}
