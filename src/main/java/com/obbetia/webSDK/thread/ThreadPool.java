/*
 * Keeps a queue of idle worker threads, each parked on its own lock until it is handed a task.
 * getExecutor removes an idle worker from the queue, starts a new one while fewer than
 * MAX_THREAD_NUM exist, or otherwise waits on the queue until a worker comes back. A finished
 * worker rejoins the queue and wakes waiting callers, unless the pool has grown past
 * DEFAULT_THREAD_NUM, in which case it lowers the count and ends. Callers must call setTask and
 * then startTask on the worker they get; destroy sets isStop and interrupts the queued workers.
 */
package com.obbetia.webSDK.thread;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadPool {
	int poolSize=0;
	boolean isStop=false;
	static int DEFAULT_THREAD_NUM = 3;
	private static int MAX_THREAD_NUM = 10;
	ConcurrentLinkedQueue<WorkThread> threadPool = new ConcurrentLinkedQueue<ThreadPool.WorkThread>();


	public ThreadPool() {
		for (int i = 0; i < DEFAULT_THREAD_NUM; i++) {
			WorkThread workThread = new WorkThread();
			threadPool.add(workThread);
			workThread.start();
		}
		// poolSize counts every live worker, busy or idle, not only those in the queue.
		poolSize=DEFAULT_THREAD_NUM;
	}
	
	public void destroy(){
		synchronized (threadPool) {
			isStop=true;
			threadPool.notifyAll();
			for (WorkThread workThread : threadPool) {
				workThread.interrupt();
			}
			threadPool.clear();
		}
	}

	public WorkThread getExecutor() {
		synchronized (threadPool) {
			WorkThread workThread=null;
			if (threadPool.size()>0) {
				workThread=threadPool.poll();
			}else {
				// Example: with 3 idle workers, three calls take them from the queue, and a fourth
				// starts a new worker so poolSize becomes 4. When any worker then finishes, it
				// sees 4 > 3, lowers poolSize to 3 and exits.
				if (poolSize<MAX_THREAD_NUM) {
					workThread=	new WorkThread();
					poolSize++;
					workThread.start();
				}else {
					// The loop covers spurious wakeups and also ends once destroy sets isStop;
					// after destroy the queue is cleared, so poll then returns null.
					while (threadPool.isEmpty() && !isStop) {
						try {
							threadPool.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					workThread=threadPool.poll();
				}
			}		
			return workThread;
		}
	}

	public static void main() {
		ThreadPool pool=new ThreadPool();
		
		WorkThread workThread=pool.getExecutor();
		workThread.setTask(new ITask() {
			public void execute() {
				System.out.println("task...");
			}
		});
		workThread.startTask();
		
		pool.destroy();
	}

	public class WorkThread extends Thread {
		private boolean isDestroy = false;

		private ITask task;
		private Object lock = new Object();
		private boolean isWaiting = false;

		public ITask getTask() {
			return task;
		}

		public void setTask(ITask task) {
			this.task = task;
		}

		/**
		 * Busy-waits in 10 ms steps until run has set isWaiting. A notify sent before the worker
		 * reaches lock.wait would be lost and the task would not run.
		 */
		public void startTask() {
			while (!isWaiting) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
			synchronized (lock) {
				lock.notify();
			}
		}

		@Override
		public void run() {
			while (!isStop && !isDestroy) {
				synchronized (lock) {
					try {
						isWaiting = true;
						lock.wait();
					} catch (InterruptedException e1) {
					}
				}
				isWaiting=false;
				try {
					ITask task = getTask();
					// The task is cleared before it runs, so a later wakeup with no new task runs
					// nothing.
					setTask(null);
					if (task != null) {
						task.execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Locks the queue because poolSize and the queue are also read and changed in
				// getExecutor.
				synchronized (threadPool) {
					// 超出默认线程数时结束本线程，否则归还线程池
					if (poolSize > DEFAULT_THREAD_NUM) {
						poolSize--;
						isDestroy = true;
					} else {
						threadPool.add(this);
						// Wakes callers blocked in getExecutor while they wait for a free worker.
						threadPool.notifyAll();
					}
				}
			}
		}
	}
	
}
