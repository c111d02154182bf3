/*
 * Runs a DecoderCallback's decode work on its own thread at urgent-display priority, and lets
 * other threads block until that work ends. start spawns the thread. run marks decoding, calls
 * runDecodeTask, then under lock sets finished, clears decoding and wakes awaitSignal callers
 * before calling release. A Timer task increments tick about once per millisecond and stalls while
 * seeking is set. pause and resume only forward to the callback.
 */
package jp.co.cyberagent.android.gpuimage.grafika.decoder;

import android.os.Process;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

 public class DecoderPlayTask implements Runnable{

	private static final int ZERO = 0;
	private static final String TAG = "a";
	private DecoderCallback callback;
	private Thread thread;
	private String path;
	private final Object lock = new Object();
	public boolean finished = false;
	private boolean suspended;
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Counts timer runs since startTimer; stopTimer resets it to 0.
	 */
	private long tick = 0;
	private boolean seeking = false;
	private boolean enabled = true;

	public DecoderPlayTask(DecoderCallback callback,String path) throws IOException {
		this.callback=callback;
		this.path=path;
	}

	public void start() {
		thread = new Thread(this, callback.toString());
		thread.start();
	}

	public long getTick() {
		return tick;
	}

	public void setSeeking(boolean seeking){
		this.seeking=seeking;
	}

	public void pause(){
		callback.pauseFeeding();
	}

	public void resume(){
		callback.resumeFeeding();
	}

	public void setTick(long tick) {
		this.tick = tick;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public void startTimer(){
		if(timer==null){
			timer = new Timer();
		}
		if(timerTask == null){
			timerTask = new TimerTask() {
				@Override
				public void run() {
					// the tick does not advance while a seek is in progress
					while(seeking){
						try {
							// Sleeping here occupies the Timer's single thread, and with
							// fixed-delay scheduling the missed ticks are not made up later.
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					tick++;
				}
			};
			if(timer!=null){
				// Zero initial delay, then a 1 ms fixed delay between runs.
				timer.schedule(timerTask,ZERO,1);
			}
		}
	}
	public void stopTimer(){
		if(timer!=null){
			timer.cancel();
			timer=null;
		}
		if(timerTask!=null){
			timerTask.cancel();
			timerTask=null;
		}
		tick=0;
	}

	/**
	 * Waits for the notifyAll at the end of run; an interrupt ends the wait silently.
	 */
	public void awaitSignal() {
		synchronized (lock) {
			try {
				lock.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void run() {
		try {
			callback.setDecoding(true);
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
			callback.runDecodeTask();
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
			synchronized (lock) {
				finished = true;
				callback.setDecoding(false);
				lock.notifyAll();
			}
			callback.release();
		}
	}

	public interface DecoderCallback{

		void pauseFeeding();

		void setDecoding(boolean decoding);

		void runDecodeTask();

		void resumeFeeding();

		void release();
	}
}
