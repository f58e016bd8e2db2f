package com.prirotia.tfutboltv.old.tabs;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's child views. Match rows fill teams, scores, date, currentScore and
 * videoButton; table rows fill position to points. Both fill rowLayout.
 */
class RowHolder {
    TextView teams;
    TextView scores;
    TextView date;
    TextView currentScore;
    ImageView videoButton;
    TextView position;
    TextView team;
    TextView played;
    TextView wins;
    TextView draws;
    TextView losses;
    TextView points;
    RelativeLayout rowLayout;
    final TableRowAdapter adapter;

    RowHolder(TableRowAdapter adapter) {
        this.adapter = adapter;
    }
}
