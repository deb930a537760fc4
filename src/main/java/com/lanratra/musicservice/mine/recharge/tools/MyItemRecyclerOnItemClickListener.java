/*
 * Callback for list-row taps and delete requests, keyed by adapter position.
 */
package com.lanratra.musicservice.mine.recharge.tools;

import android.view.View;

public interface MyItemRecyclerOnItemClickListener {

    void onItemClick(View view, int position);

    void onDeleteClick(int position);

}
