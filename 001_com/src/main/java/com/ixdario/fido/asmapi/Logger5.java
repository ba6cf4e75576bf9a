/*
 * Sends each log call to every sink in a static list, which starts with a single Logcat-backed
 * sink. That default sink discards debug output and adds the throwable's text to error messages.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public class Logger5 {

	/**
	 * Writes through android.util.Log at the matching level, except debug.
	 */
	public static final class LogcatSink implements LogSink {

		@Override
		public final void debug(String tag, String info) {
			// Debug output is discarded.
		}

		@Override
		public final void error(String tag, String info, Throwable t) {
			// Example: info "x" with an IOException("m") logs "x: java.io.IOException: m".
			Log.e(tag, t == null ? info : info + ": " + t.toString());
		}

		@Override
		public final void info(String tag, String info) {
			Log.i(tag, info);
		}

		@Override
		public final void warn(String tag, String info) {
			Log.w(tag, info);
		}

	}

	/**
	 * The list is raw, so each entry is cast to LogSink when used; an entry that is not a LogSink
	 * throws ClassCastException.
	 */
	public static ArrayList listeners = new ArrayList();

	static {
		listeners.add(new LogcatSink());
	}

	/**
	 * Calls the sinks in list order and returns once the iterator is exhausted.
	 */
	public static void debug(String tag, String info) {
		Iterator localIterator = listeners.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			((LogSink) localIterator.next()).debug(tag, info);
		}
	}

	public static void error(String tag, String info, Throwable t) {
		Iterator localIterator = listeners.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			((LogSink) localIterator.next()).error(tag, info, t);
		}
	}

	public static void info(String tag, String info) {
		Iterator localIterator = listeners.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			((LogSink) localIterator.next()).info(tag, info);
		}
	}

	public static void warn(String tag, String info) {
		Iterator localIterator = listeners.iterator();
		while (true) {
			if (!localIterator.hasNext())
				return;
			((LogSink) localIterator.next()).warn(tag, info);
		}
	}

}
