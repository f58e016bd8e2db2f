package com.prirotia.tfutboltv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.stub.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the system's part around the app under Robolectric: the
 * server stand-in, a connected network, the service created and bound, and the main looper run
 * while the app's worker threads answer.
 */
public final class AppHarness {

	private static ActivityController<EMLSlidingMenuSwitcher> controller;
	private static emlService service;

	private AppHarness() {
	}

	/** Starts the server stand-in and reports a connected network (or none, online false). */
	public static void device(boolean online) {
		AppServer.start();
		Application application = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, online);
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	/** Creates emlService and registers its binder for the activity's bindService. */
	public static emlService service() {
		service = Robolectric.buildService(emlService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), emlService.class), service.onBind(null));
		return service;
	}

	/** The launcher activity started the way a user starts it, with the service behind it. */
	public static EMLSlidingMenuSwitcher launch(boolean online) {
		device(online);
		service();
		controller = Robolectric.buildActivity(EMLSlidingMenuSwitcher.class).setup();
		idle(1500);
		return controller.get();
	}

	/** Ends what launch started (the statics of the app live on between tests otherwise). */
	public static void finish() {
		if (controller != null) {
			controller.pause().stop().destroy();
			controller = null;
		}
		if (service != null) {
			service.onDestroy();
			service = null;
			emlService.eventsList.clear();
			emlService.gamesList.clear();
		}
		AppServer.stop();
		// Requests still under way after a test go to a closed port here, never to the app's host.
		System.setProperty(AppServer.SERVER_PROPERTY, "http://127.0.0.1:1");
	}

	/** Runs the main looper and its clock for about millis while worker threads go on. */
	public static void idle(long millis) {
		for (long waited = 0; waited < millis; waited += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Runs the looper until condition holds or timeout passes; returns the condition. */
	public static boolean until(BooleanSupplier condition, long timeoutMillis) {
		for (long waited = 0; waited < timeoutMillis; waited += 100) {
			if (condition.getAsBoolean()) {
				return true;
			}
			idle(100);
		}
		return condition.getAsBoolean();
	}

	/** The texts of the shown text views under root, in layout order. */
	public static void texts(View root, List<String> out) {
		if (root.getVisibility() != View.VISIBLE) {
			return;
		}
		if (root instanceof TextView) {
			CharSequence text = ((TextView) root).getText();
			if (text != null && text.length() > 0) {
				out.add(text.toString());
			}
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
	}
}
