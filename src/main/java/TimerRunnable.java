import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerRunnable implements Runnable
{
  ActionListener listener;
  long milliseconds;
  boolean finished;

  TimerRunnable (long milliseconds, ActionListener listener)
  {
    this.listener = listener;
    this.milliseconds = milliseconds;
  }

  // Runs in a local thread that sleeps between ticks and calls the
  // tick function by sending an action event to the listener.

  public void run ()
  {
    while (!finished)
      {
        try { Thread.sleep (milliseconds); } 
        catch (InterruptedException e) { }
        // Rechecked after sleeping, so a stop during the sleep fires no further tick.
        if (finished) break;
        ActionEvent event = new ActionEvent (this, ActionEvent.ACTION_PERFORMED, null);
        listener.actionPerformed (event);
      }
  }

  public synchronized void setFinished () { finished = true; }
};
