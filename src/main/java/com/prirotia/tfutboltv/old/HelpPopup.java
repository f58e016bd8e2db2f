/*
 * Builds a full-screen popup that shows a help image picked by a type code and the current
 * language, then shows it over the host activity's window. The constructor builds the popup at
 * once, and show() attaches it to the decor view, so the context must be an Activity. A tap on the
 * image or the Back key closes it.
 */
package com.prirotia.tfutboltv.old;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.prirotia.tfutboltv.R;

public class HelpPopup {
	
	Context context;
	PopupWindow popupWindow;
	RelativeLayout layout;
	int type;
	
	public HelpPopup(int type, Context context) {
		this.type = type;
		this.context = context;
		buildPopup();
	}
	
	private void buildPopup() {
		
		// Only type 1 builds anything; for any other type, layout and popupWindow stay unset.
		switch(type) {
		
		// Ayuda de resultados
		case 1:
			
			int res = R.drawable.help_results_en;
			// The English image is the default, and the Spanish one is used only when the
			// current_language string resource is exactly "ES" (the match is case-sensitive).
			if (context.getString(R.string.current_language).equals("ES")) {
				res = R.drawable.help_results_es;
			}
			layout = new RelativeLayout(context);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			ImageView img = new ImageView(context);
			img.setImageResource(res);
			img.setLayoutParams(params);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}});
			layout.addView(img);
			popupWindow = new PopupWindow(layout,
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(false);
			// A focusable popup whose content view is also focusable in touch mode is what lets
			// the key listener below receive the Back key.
			popupWindow.setFocusable(true);
			popupWindow.getContentView().setFocusableInTouchMode(true);

			popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					boolean consumed = false;
					// Only Back is consumed; any other key returns false and goes on to normal
					// handling.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						consumed = true;
						popupWindow.dismiss();
					}
					return consumed;
				}
			});
			
			break;
		}
		
	}
	
	public void show() {
		// Full screen, anchored at the top of the activity's window (layout has no window yet).
		popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, 0);
	}

}
