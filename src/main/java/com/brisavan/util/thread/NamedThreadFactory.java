/*
 * Creates non-daemon threads named with a fixed prefix followed by a counter that starts at 1 and
 * rises by one for each thread.
 */
package com.brisavan.util.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory  implements ThreadFactory {
	public final String namePrefix;

	public final AtomicInteger threadNumber = new AtomicInteger(1);

	public final ThreadGroup group;

	public NamedThreadFactory(String namePrefix) {
		this.namePrefix = namePrefix;
		this.group = Thread.currentThread().getThreadGroup();
	}

	public Thread newThread(String name, Runnable r) {
		return new Thread(r, name);
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread t = newThread(namePrefix+threadNumber.getAndIncrement(), r);
		// A new Thread takes its daemon status from the thread that creates it, so this keeps
		// every thread made here non-daemon.
		if (t.isDaemon()) t.setDaemon(false);
		return t;
	}

}
