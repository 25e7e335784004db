/*
 * Builds the whole elevator display, a control bar and a menu of four controllers. It drives the
 * model in discrete ticks, produced either by a step click or by a background timer. Each tick
 * runs the chosen controller first, then the elevator, then every floor, so each floor's display
 * reflects the moves decided in that tick. It runs as an applet or, through main, in its own
 * window, and only the window version gets a quit button. Reset and switching controllers both
 * stop the timer and return every part to its initial state.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Simulation extends Applet implements ActionListener, ItemListener
{
  final static int LEVELS = 5;
  final static float FREQUENCY = 1.5f;
  final static boolean DEBUG = true;
  final static String VERSION = "0.3";
  final static String INFO = "Elevator Simulation " + VERSION;
  final static String COPYRIGHT = 
    "(C)2000-2006 Jane Example, Example Institute";

  Button step_button, reset_button, stop_button, go_button, quit_button;
  Controller controller, controllers[];
  long num_ticks = 0;
  Elevator elevator;
  Level[] level;
  Choice choice;
  Timer timer;

  // Helperfuction for creating buttons on the Control Panel.

  Button addControlButton (Panel p, String s)
  {
    Button b = new Button (s);
    p.add (b);
    b.addActionListener (this);
    return b;
  }
  
  private void setup (boolean applet)
  {
    GridBagLayout gbag = new GridBagLayout ();
    GridBagConstraints gbc = new GridBagConstraints ();

    setLayout (gbag);

    elevator = new Elevator (this);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weighty = 0.0;
    gbc.weightx = 1.0;
    gbag.setConstraints (elevator, gbc);
    add (elevator);

    level = new Level[LEVELS];
    // Floors are added from the top floor down, so floor 0 ends up at the bottom of the column.
    for (int i = LEVELS - 1; i >= 0; i--)
      {
        level[i] = new Level (elevator, i);
	gbc.weighty = 4.0;
	gbag.setConstraints (level[i], gbc);
	add (level[i]);
      }

    // Inner panel for Control Buttons.

    Panel button_panel = new Panel ();
    button_panel.setBackground (new Color (255, 255, 255));
    button_panel.setLayout (new FlowLayout ());

    reset_button = addControlButton (button_panel, "reset");
    if (!applet) quit_button = addControlButton (button_panel, "quit");
    stop_button = addControlButton (button_panel, "stop");
    // The buttons start in the stopped configuration, with go and step enabled and stop disabled;
    // go and stop toggle this set.
    stop_button.setEnabled (false);
    go_button = addControlButton (button_panel, "go");
    step_button = addControlButton (button_panel, "step");

    gbc.weighty = 0.0;
    gbag.setConstraints (button_panel, gbc);
    add (button_panel);

    // Entries are added to the menu in the same order as the array, so getSelectedIndex maps
    // straight to a controller.
    controllers = new Controller[4];
    choice = new Choice ();
    choice.add ("SimpleController"); 
    controllers[0] = new SimpleController (this);
    choice.add ("SafeController"); 
    controllers[1] = new SafeController (this);
    choice.add ("LiveController"); 
    controllers[2] = new LiveController (this);
    choice.add ("MinMaxController"); 
    controllers[3] = new MinMaxController (this);
    controller = controllers[0];
    Panel choice_panel = new Panel ();
    choice_panel.add (choice);
    gbag.setConstraints (choice_panel, gbc);
    choice.addItemListener (this);
    add (choice_panel);

    Label info_panel = new Label (INFO);
    info_panel.setAlignment (Label.CENTER);
    gbag.setConstraints (info_panel, gbc);
    add (info_panel);

    Label copyright_panel = new Label (COPYRIGHT);
    copyright_panel.setAlignment (Label.CENTER);
    gbag.setConstraints (copyright_panel, gbc);
    add (copyright_panel);

    // Once started, the timer fires after every 666 ms of sleep, and its events arrive through
    // actionPerformed.
    timer = new Timer (666, this);
  }

  public Simulation ()
  {
    setup (true);
  }

  public Simulation (boolean is_applet)
  {
    setup (is_applet);
  }

  synchronized void reset ()
  {
    timer.stop (); 

    num_ticks = 0;
    elevator.reset ();
    for (int i = 0; i < LEVELS; i++)
      level[i].reset ();
    controller.reset ();
    go_button.setEnabled (true);
    stop_button.setEnabled (false);
    step_button.setEnabled (true);
  }

  public synchronized void itemStateChanged (ItemEvent ev)
  {
    controller = controllers [choice.getSelectedIndex ()];
    // The newly selected controller starts from a full reset, so it never inherits requests or an
    // open door from the previous one.
    reset ();
  }

  // Control button listener and virtual timer interface

  public void actionPerformed (ActionEvent e)
  {
    // Timer events come from a TimerRunnable, which matches none of the buttons, so they fall
    // through to tick exactly like a step click.
    Object source = e.getSource ();

    if (source == quit_button) 
      System.exit (0);
    else if (source == reset_button)
      reset ();
    else if (source == stop_button) 
      {
        timer.stop ();
        stop_button.setEnabled (false);
        go_button.setEnabled (true);
        step_button.setEnabled (true);
      }
    else if (source == go_button) 
      {
        timer.start ();
        go_button.setEnabled (false);
        stop_button.setEnabled (true);
        step_button.setEnabled (false);
      }
    else tick ();
  }

  // MAIN STEP FUNCTION:
  synchronized void tick ()
  {
    // tick runs on the AWT event thread for step clicks and on the timer thread while running;
    // synchronized keeps these calls from overlapping.
    num_ticks++;
    controller.tick (); // first controller to see same state
    elevator.tick ();
    for (int i = 0; i < LEVELS; i++) 
      level[i].tick ();
    repaint (); // enforces an update event
    System.out.println ("Simulation.tick:            #" + num_ticks);
  }

  public static void main (String [] args)
  {
    WindowAdapter adapter = new WindowAdapter () {
      public void windowClosing (WindowEvent ev) { System.exit (0); }
    };
    Frame frame = new Frame (INFO);
    frame.addWindowListener (adapter);
    frame.setSize (1, 2);
    frame.add (new Simulation (false));
    frame.setSize (400, 700);
    frame.show ();
  }

  public String getAppletInfo () { return INFO + " " + COPYRIGHT; }
};
