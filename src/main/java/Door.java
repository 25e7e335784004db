/*
 * Draws the shaft opening on one floor as three colored strips. When the elevator is at this
 * floor, the side strips turn green and the wide middle strip shows black while the door is open
 * and green while it is closed. Otherwise all three strips take the floor's background color. The
 * owning Level calls reset and tick, and both only repaint the strips.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

class Door extends Panel
{
  static final Color green = new Color (0, 255, 0);
  static final Color black = new Color (0, 0, 0);
  Panel left, middle, right;
  Elevator elevator;
  int pos;

  void setColors ()
  {
    if (elevator.pos == pos)
      {
        // A strip's color is set only when it differs from its current background, so a tick with
        // no change leaves the strips alone.
        if (left.getBackground () != green) left.setBackground (green);
        Color color = elevator.isOpened () ? black : green;
        if (middle.getBackground () != color) middle.setBackground (color);
        if (right.getBackground () != green) right.setBackground (green);
      } 
    else
      {
        Color color = Level.background (pos);
        if (left.getBackground () != color) left.setBackground (color);
        if (middle.getBackground () != color) middle.setBackground (color);
        if (right.getBackground () != color) right.setBackground (color);
      }
  }

  synchronized void reset ()
  { 
    setColors ();
  }

  synchronized void tick ()
  { 
    setColors ();
  }

  Door (Elevator elevator, int pos)
  {
    this.pos = pos;
    this.elevator = elevator;
    GridBagLayout gbag = new GridBagLayout ();
    GridBagConstraints gbc = new GridBagConstraints ();

    setLayout (gbag);

    gbc.fill = GridBagConstraints.BOTH;
    gbc.ipady = 0;
    gbc.ipadx = 0;
    gbc.weighty = 1.0;

    // This unreferenced leading panel acts as a spacer; with weights 1, 1, 8 and 1, the middle
    // strip gets 8 of every 11 units of spare width.
    Panel panel = new Panel ();
    gbc.weightx = 1.0;
    gbag.setConstraints (panel, gbc);
    add (panel);

    left = new Panel ();
    gbc.weightx = 1.0;
    gbag.setConstraints (left, gbc);
    add (left);

    middle = new Panel ();
    gbc.weightx = 8.0;
    gbag.setConstraints (middle, gbc);
    add (middle);

    right = new Panel ();
    gbc.weightx = 1.0;
    gbag.setConstraints (right, gbc);
    add (right);
  
    reset ();
  }
};
