/*
 * Stands in for an applet host, which no Java 17 machine here has: it does the host's part and no
 * more. Run after the build, on a display: java -cp target/classes examples/AppletHost.java
 */

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletHost
{
  public static void main (String [] args)
  {
    Simulation applet = new Simulation ();
    applet.init ();
    applet.start ();
    Frame frame = new Frame (applet.getAppletInfo ());
    frame.addWindowListener (new WindowAdapter () {
      public void windowClosing (WindowEvent ev) { System.exit (0); }
    });
    frame.add (applet);
    frame.setSize (400, 700);
    frame.setVisible (true);
  }
}
