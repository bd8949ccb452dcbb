/*
 * Unbounded FIFO queue shared between threads: puts append and wake all waiters, and takes block
 * on the monitor until an item exists.
 */
package jp.co.cyvaria.util;

import java.util.LinkedList;

/**
 * 要求キュー
 * 複数のスレッドが要求を積み、ひとつのスレッドが古い順に取り出す
 */
public class Channel<T> {

	private final LinkedList<T> queue = new LinkedList<T>();

	/**
	 * 要求を取り出す。要求が無い場合は積まれるまで待つ
	 * @return 最も古い要求
	 */
	public synchronized T takeRequest() throws InterruptedException {
		// A loop, not an if, because notifyAll wakes every waiting taker and another may empty the
		// queue first.
		while (queue.isEmpty()) {
			wait();
		}
		return queue.removeFirst();
	}

	/**
	 * 要求を積む。待つことはない
	 * @param request 要求
	 */
	public synchronized void putRequest(T request) throws InterruptedException {
		queue.addLast(request);
		notifyAll();
	}

	/**
	 * 未処理の要求を破棄する
	 */
	public synchronized void clear() {
		queue.clear();
	}
}
