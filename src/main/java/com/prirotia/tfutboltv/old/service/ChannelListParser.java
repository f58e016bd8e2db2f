/*
 * Turns a JSON array of channel records into Channel rows stored through ScheduleDatabase. The
 * constructor only keeps the text and the store. parse builds the array and hands it to
 * parseChannels, which inserts one channel per element and reports false at the first record it
 * cannot read.
 */
package com.prirotia.tfutboltv.old.service;

import com.prirotia.tfutboltv.a.Channel;
import com.prirotia.tfutboltv.a.ScheduleDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListParser {

    private static final String TAG = ChannelListParser.class.getSimpleName();

    private String json;
    private ScheduleDatabase repository;

    public ChannelListParser(String json, ScheduleDatabase repository) {
        this.json = json;
        this.repository = repository;
    }

    /**
     * Walks the array in order and inserts each record as soon as it is built. When false comes
     * back, the records before the failing one have already been passed to insertChannel.
     */
    private boolean parseChannels(JSONArray channels) {
        try {
            for(int i = 0; i < channels.length(); i++){
                Channel channel = new Channel();

                JSONObject channelRecord = channels.getJSONObject(i);

                // Every parsed channel starts out as not a favourite, because no key is read for
                // that flag.
                channel.setFavorite(false);
                channel.setId(channelRecord.getInt("i"));
                channel.setLanguage(channelRecord.getString("c"));
                channel.setSource(channelRecord.getString("s"));
                channel.setUrl(channelRecord.getString("u"));
                channel.setName(channelRecord.getString("t"));

                repository.insertChannel(channel);

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();

            return false;
        }

        return true;
    }


    public boolean parse() {
        boolean result = false;

        try {
            // Text that is not a JSON array throws here and the method returns false. An empty
            // array returns true and inserts nothing.
            return parseChannels(new JSONArray(json));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
