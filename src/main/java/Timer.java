/*
 * Runs a background thread that periodically sends action events to the listener until stopped.
 */
import java.awt.event.ActionListener;

class Timer 
{
  TimerRunnable runnable;
  long milliseconds;
  ActionListener listener;

  Timer (long milliseconds, ActionListener listener)
  {
    this.milliseconds = milliseconds;
    this.listener = listener;
  }

  public void start ()
  { 
    runnable = new TimerRunnable (milliseconds, listener);
    (new Thread (runnable)).start ();
  }

  public void stop () 
  { 
    // stop only flags the runnable, so its thread exits after finishing its current sleep.
    if (runnable != null) runnable.setFinished ();
    runnable = null; 
  }
};
