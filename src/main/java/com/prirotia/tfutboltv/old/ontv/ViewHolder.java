package com.prirotia.tfutboltv.old.ontv;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Row views cached in the row's tag. Date header rows fill only dateTimeText.
 */
class ViewHolder {
    TextView dateTimeText;
    TextView leagueName;
    TextView teamNames;
    TextView channelsText;
    ImageView popupButton;
    ImageView countryFlag;
    ImageView leagueLogo;
    ImageView channelImg1;
    ImageView channelImg2;
    ImageView channelImg3;
    ImageView channelImg4;
    ImageView channelImg5;
    TableRow tableRow;
}
