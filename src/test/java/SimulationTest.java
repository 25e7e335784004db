/*
 * Tests Simulation by building the standalone panel with `new Simulation(false)` and calling its
 * listener methods directly with hand-made events, so no real mouse input is needed. Helpers press
 * a floor's button, click a control, choose a strategy and step the clock. `steps` appends each
 * floor where the door opens to `served`, so the strategy tests compare visit order as a string.
 * Each test gets a fresh instance and stops its timer afterwards; timer tests poll `num_ticks`
 * because ticks arrive from the timer rather than from the test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs under a display (Xvfb): builds the panel as main does and drives it through its listeners.
 */
public class SimulationTest
{
  Simulation sim;
  /**
   * Floors at which the door opened, in turn, over all steps pressed in this test.
   */
  String served = "";

  @Before
  public void setUp ()
  {
    sim = new Simulation (false);
  }

  @After
  public void tearDown ()
  {
    // Stops the timer that Go may have started, so the discarded instance does not keep ticking.
    sim.timer.stop ();
  }

  void press (int floor)
  {
    Button b = sim.level[floor].button;
    // The event's source is the level's own button, and the event is handed to that level's
    // listener rather than to the panel.
    sim.level[floor].actionPerformed (new ActionEvent (b, ActionEvent.ACTION_PERFORMED, "press"));
  }

  void click (Button b)
  {
    sim.actionPerformed (new ActionEvent (b, ActionEvent.ACTION_PERFORMED, b.getLabel ()));
  }

  void choose (int i)
  {
    sim.choice.select (i);
    sim.itemStateChanged (new ItemEvent (sim.choice, ItemEvent.ITEM_STATE_CHANGED,
                                         sim.choice.getItem (i), ItemEvent.SELECTED));
  }

  void steps (int count)
  {
    for (int i = 0; i < count; i++)
      {
        // Only a closed-to-open change counts, so a floor is recorded once even if the door stays
        // open over several steps.
        boolean was_opened = sim.elevator.isOpened ();
        click (sim.step_button);
        if (sim.elevator.isOpened () && !was_opened)
          served += (served.isEmpty () ? "" : " ") + sim.elevator.pos;
      }
  }

  void waitForTicks (long ticks) throws InterruptedException
  {
    // Polls at most 500 times at 20 ms, about ten seconds, before the assertion reports that no
    // tick came.
    for (int i = 0; i < 500 && sim.num_ticks < ticks; i++)
      Thread.sleep (20);
    assertTrue ("timer did not tick", sim.num_ticks >= ticks);
  }

  /**
   * Press 4, step to floor 1, press 3, step, press 1, then step until all are served.
   */
  String serve (int strategy)
  {
    choose (strategy);
    press (4);
    // Starting at floor 0 with floor 4 requested, the car should pass floor 1 within five steps;
    // the later presses of 3 and 1 then depend on the chosen strategy.
    for (int i = 0; i < 5 && sim.elevator.pos != 1; i++)
      steps (1);
    assertEquals (1, sim.elevator.pos);
    press (3);
    steps (1);
    press (1);
    // Sixty steps leave room to serve all three requests, after which no floor may still be
    // requested.
    steps (60);
    for (int i = 0; i < Simulation.LEVELS; i++)
      assertFalse (sim.level[i].requested);
    return served;
  }

  @Test
  public void startStandaloneHasQuitAndAppletHasNone ()
  {
    assertNotNull (sim.quit_button.getParent ());
    // The no-argument constructor builds the applet form, which has no quit button.
    Simulation applet = new Simulation ();
    assertNull (applet.quit_button);
    assertEquals (Simulation.INFO + " " + Simulation.COPYRIGHT, applet.getAppletInfo ());
  }

  @Test
  public void floorRequestIsClearedAfterTheDoorOpenedThere ()
  {
    press (2);
    assertTrue (sim.level[2].requested);
    assertFalse (sim.level[2].button.isEnabled ());
    for (int i = 0; i < 20 && sim.level[2].requested; i++)
      steps (1);
    assertEquals ("2", served);
    assertFalse (sim.level[2].requested);
    assertTrue (sim.level[2].button.isEnabled ());
  }

  @Test
  public void stepCountsATickAndMovesOneFloorTowardsTheRequest ()
  {
    press (3);
    // With only floor 3 requested from floor 0, each step adds one tick and one floor, so after
    // step i both equal i.
    for (int i = 1; i <= 3; i++)
      {
        steps (1);
        assertEquals (i, sim.num_ticks);
        assertEquals (i, sim.elevator.pos);
      }
  }

  @Test
  public void goTicksByTimerAndStopHaltsIt () throws InterruptedException
  {
    click (sim.go_button);
    assertFalse (sim.go_button.isEnabled ());
    assertFalse (sim.step_button.isEnabled ());
    assertTrue (sim.stop_button.isEnabled ());
    waitForTicks (1);

    click (sim.stop_button);
    assertTrue (sim.go_button.isEnabled ());
    assertTrue (sim.step_button.isEnabled ());
    assertFalse (sim.stop_button.isEnabled ());
    // The first pause lets any tick already pending land; the count must then hold still over the
    // second pause.
    Thread.sleep (1000);
    long ticks = sim.num_ticks;
    Thread.sleep (1000);
    assertEquals (ticks, sim.num_ticks);
  }

  @Test
  public void resetClearsARunAndHaltsTheTimer () throws InterruptedException
  {
    press (4);
    press (2);
    click (sim.go_button);
    waitForTicks (2);

    click (sim.reset_button);
    assertEquals (0, sim.num_ticks);
    assertEquals (0, sim.elevator.pos);
    assertTrue (sim.elevator.stopped);
    assertFalse (sim.elevator.isOpened ());
    for (int i = 0; i < Simulation.LEVELS; i++)
      assertFalse (sim.level[i].requested);
    assertTrue (sim.go_button.isEnabled ());
    // No ticks for a full second after reset shows that reset also halted the timer started by Go.
    Thread.sleep (1000);
    assertEquals (0, sim.num_ticks);
  }

  @Test
  public void simpleHeadsForTheLowestRequest ()
  {
    assertEquals ("1 3 4", serve (0));
  }

  @Test
  public void safeKeepsItsTargetUntilServed ()
  {
    assertEquals ("4 1 3", serve (1));
  }

  @Test
  public void liveServesInPressOrder ()
  {
    assertEquals ("4 3 1", serve (2));
  }

  @Test
  public void minMaxSweepsUpThenDown ()
  {
    assertEquals ("3 4 1", serve (3));
  }

  @Test
  public void liveServesNothingAfterResetDuringARun ()
  {
    choose (2);
    press (3);
    for (int i = 0; i < 5 && sim.elevator.pos != 2; i++)
      steps (1);
    assertEquals (2, sim.elevator.pos);
    // Reset while the car is between floor 3's request and its arrival; the later steps must serve
    // nothing and leave the car at 0.
    click (sim.reset_button);
    steps (10);
    assertEquals ("", served);
    assertEquals (0, sim.elevator.pos);
  }
}
