/*
 * Holds the car's position, travel direction, stopped flag and door state, and shows them as up
 * and down indicators plus one lit label per floor. Controllers set stopped and upward directly
 * and change the door through setOpened. Simulation then calls tick, which moves the car one floor
 * unless it is stopped and repaints. Each visible change is also printed to standard output, so
 * the console log mirrors the display.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class Elevator extends Panel
{
  static Color on = new Color (255, 255, 0);
  static Color off = new Color (255, 255, 255);
  static Color black = new Color (0, 0, 0);
  static Color white = new Color (255, 255, 255);
 
  private boolean opened;
  /**
   * setOpened sets this only when the value actually changes, and setColors clears it after
   * printing opened or closed, so each door change is logged once.
   */
  private boolean opened_changed;
  
  boolean stopped, upward;
  Simulation simulation;
  Label lights[], up, down;
  int pos;

  void reset ()
  { 
    pos = 0;
    upward = true;
    stopped = true;
    opened_changed = false;
    opened = false;
    setColors ();
  }

  Elevator (Simulation simulation)
  {
    this.simulation = simulation;
    setBackground (white);
    setForeground (black);
    GridBagLayout gbag = new GridBagLayout ();
    GridBagConstraints gbc = new GridBagConstraints ();
    setLayout (gbag);
    gbc.gridwidth = 2;
    gbc.weighty = 1.0;
    gbc.insets = new Insets (4, 4, 4, 4);
    up = new Label ("up");
    up.setAlignment (Label.CENTER);
    gbag.setConstraints (up, gbc);
    add (up);
    down = new Label ("down");
    down.setAlignment (Label.CENTER);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbag.setConstraints (down, gbc);
    add (down);

    gbc.gridwidth = 1;
    gbc.weightx = 1.0;
    lights = new Label[Simulation.LEVELS];

    for (int i = 0; i < Simulation.LEVELS; i++)
      {
        lights[i] = new Label ("" + i);
        lights[i].setAlignment (Label.CENTER);
        // The last floor label closes the grid row, which puts all floor labels on one line under
        // the up and down indicators.
        if (i == Simulation.LEVELS - 1) 
          gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbag.setConstraints (lights[i], gbc);
        add (lights[i]);
      }

    reset ();
  }

  void setColors ()
  {
    for (int i = 0; i < Simulation.LEVELS; i++)
      {
        Color color = i == pos ? on : off;
        // Only labels whose color differs are repainted, and the position is printed only when the
        // lit label moves.
        if (color != lights[i].getBackground ()) 
          {
            if (i == pos) 
              System.out.println ("Elevator:                   pos    " + pos);
            lights[i].setBackground (color);
          }
      }

    if (stopped)
       {
         if (up.getBackground () != off || down.getBackground () != off)
           System.out.println ("Elevator:                   stop");
	 if (up.getBackground () != off)
	   up.setBackground (off);
	 if (down.getBackground () != off)
	   down.setBackground (off);
       }
    else if (upward) 
      {
	if (up.getBackground () != on) 
          {
	    up.setBackground (on);
            System.out.println ("Elevator:                   up");
          }
      }
    else 
      {
	if (down.getBackground () != on) 
          {
            down.setBackground (on);
            System.out.println ("Elevator:                   down");
          }
      }

    if (opened_changed)
    {
      System.out.print ("Elevator:                   ");
      System.out.println (opened ? "opened" : "closed");
      opened_changed = false;
    }
  }

  void setOpened (boolean yes)
  {
    opened_changed = opened != yes;
    opened = yes;
  }

  boolean isOpened ()
  {
    return opened;
  }

  synchronized void tick ()
  {
    // The car moves one floor per tick. Going up at the top floor, or going down at floor 0, it
    // stops instead, so pos stays within 0 to LEVELS-1. For example, with LEVELS 5 and pos 4
    // moving up, stopped becomes true and pos stays 4.
    if (!stopped)
    {
      if (upward) 
	{
	  if (pos < Simulation.LEVELS - 1)
	    pos++;
	  else
	    stopped = true;
	}
      else 
	{
	  if (pos > 0)
	    pos--;
	  else
	    stopped = true;
	}
    }
  
    setColors ();
  }
};
