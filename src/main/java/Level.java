/*
 * Represents one floor as a Door strip, a floor label and a press button that records a request.
 * Pressing sets requested; a controller later clears it directly, and the next tick turns the
 * button back on. The button's enabled state doubles as the record of what is shown, so req and
 * ack are each printed once per transition.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Level extends Panel implements ActionListener
{
  static Color pressed = new Color (255, 0, 0);
  static Color darkgrey = new Color (128, 128, 128);
  static Color white = new Color (255, 255, 255);
  static Color lightgrey = new Color (192, 192, 192);

  Elevator elevator;
  boolean requested;
  Button button;
  Door door;
  int pos;

  /**
   * Button and panel backgrounds alternate between floors in opposite shades: floor 2 gets a light
   * grey button on a dark grey panel, and floor 3 gets the reverse.
   */
  static Color unpressed (int pos)
  {
    return (pos % 2) == 0 ? lightgrey : darkgrey;
  }

  static Color background (int pos)
  {
    return (pos % 2) == 1 ? lightgrey : darkgrey;
  }

  Level (Elevator elevator, int pos)
  {
    this.elevator = elevator;
    this.pos = pos;

    setForeground (white);
    setBackground (background (this.pos));

    GridBagLayout gbag = new GridBagLayout ();
    GridBagConstraints gbc = new GridBagConstraints ();
    setLayout (gbag);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    gbc.gridwidth = 1;
    gbc.gridheight = 2;
    door = new Door (this.elevator, this.pos);
    gbag.setConstraints (door, gbc);
    add (door);

    Label label = new Label ("Floor #" + this.pos);
    label.setAlignment (Label.CENTER);
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.gridheight = 1;
    gbag.setConstraints (label, gbc);
    add (label);

    button = new Button ("press");
    button.addActionListener (this);
    gbc.weighty = 2.0;
    gbc.weightx = 0;
    gbag.setConstraints (button, gbc);
    add (button);

    reset ();
  }

  public void actionPerformed (ActionEvent e)
  {
    requested = true;
    setColors ();
  }

  void setColors ()
  {
    if (requested) 
      {
        // Checking isEnabled makes this idempotent: both actionPerformed and the following tick
        // reach here, but only the first of them disables the button and logs.
        if (button.isEnabled ())
          {
            System.out.println ("Level:                      req    " + pos);
            button.setEnabled (false);
            button.setBackground (pressed);
          }
      } 
    else 
      {
        if (!button.isEnabled ())
          {
            System.out.println ("Level:                      ack    " + pos);
            button.setEnabled (true);
            button.setBackground (unpressed (pos));
          }
      }
  }

  synchronized void reset ()
  { 
    requested = false;
    door.reset ();
    setColors ();
  }

  synchronized void tick ()
  { 
    door.tick ();
    setColors ();
  }
};
