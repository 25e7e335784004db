/**
 * Serves requests in the order they were first seen, keeping them in a queue whose empty slots
 * hold LEVELS. Each tick acts on the head of the queue: once the car reaches that floor it stops,
 * then opens, and on the next tick closes the door, clears the request and dequeues; otherwise it
 * steers toward the head. New requests are appended at the end of every tick.
 */
class LiveController extends Controller
{
  /**
   * This array hides the inherited int target. For example, with LEVELS 5, requests at floor 3 and
   * then floor 1 give {3, 1, 5, 5, 5}.
   */
  int target [] = new int [Simulation.LEVELS];

  private boolean isRegisteredTarget (int pos)
  {
    boolean res = false;
    int i = 0;
    while (!res && i < Simulation.LEVELS)
      res = target[i++] == pos;
    return res;
  }

  private void registerTarget (int pos)
  {
    int i = 0;
    while (target [i] != Simulation.LEVELS) i++;
    target [i] = pos;
  }

  private void shift ()
  {
    for (int i = 1; i < Simulation.LEVELS; i++)
      target [i-1] = target [i];
    target [Simulation.LEVELS - 1] = Simulation.LEVELS;
  }

  LiveController (Simulation simulation)
  {
    super (simulation);
    reset ();
  }

  void reset ()
  {
    for (int i = 0; i < Simulation.LEVELS; i++)
      target [i] = Simulation.LEVELS;
  }
  
  void tick ()
  {
    if (target [0] < Simulation.LEVELS)
      {
        if (target [0] == simulation.elevator.pos)
          {
            if (simulation.elevator.isOpened ()) 
              {
                simulation.level [target [0]].requested = false;
                simulation.elevator.setOpened (false);
                shift ();
                System.out.print ("LiveController:             target ");
                String msg = target[0] == Simulation.LEVELS ?
                  "none" : "" + target[0];
                System.out.println (msg);
              }
            else if (simulation.elevator.stopped)
              simulation.elevator.setOpened (true);
            else 
              simulation.elevator.stopped = true;
          } 
        else
          {
	    simulation.elevator.stopped = false;
	    simulation.elevator.upward = target[0] > simulation.elevator.pos;
          }
      } 

    // This is read before new requests are registered, so the target message prints only when the
    // queue goes from empty to non-empty. Floors requested in the same tick are queued lowest
    // first.
    boolean new_target = target [0] == Simulation.LEVELS;
    for (int i = 0; i < Simulation.LEVELS; i++)
      if (simulation.level [i].requested && !isRegisteredTarget (i))
        registerTarget (i);

    if (new_target && target [0] < Simulation.LEVELS)
      System.out.println ("LiveController:             target " + target[0]);
  }
};
