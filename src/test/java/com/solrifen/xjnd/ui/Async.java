package com.solrifen.xjnd.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper while the app's background threads work. */
final class Async {
	/** Handles the main thread's messages until done, for five seconds at most. */
	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms make five seconds at most.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// This handles the main-thread messages that the background threads posted.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
