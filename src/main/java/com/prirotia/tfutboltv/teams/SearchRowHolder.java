/*
 * Keeps a search row's views in the row's tag so recycled rows skip findViewById.
 */
package com.prirotia.tfutboltv.teams;

import android.widget.ImageView;
import android.widget.TextView;

class SearchRowHolder {
    TextView nameView;
    ImageView flagView;
    ImageView shieldView;
}
