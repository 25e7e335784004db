/**
 * Commits to a single target floor, the lowest one requested at the moment of choosing, and
 * ignores other requests until that floor is served. Choosing takes a whole tick, and the car
 * starts moving on the following one.
 */
class SafeController extends Controller
{
  int target;

  SafeController (Simulation simulation)
  {
    super (simulation);
    reset ();
  }

  void reset ()
  {
    target = Simulation.LEVELS;
  }
  
  void tick ()
  {
    if (target < Simulation.LEVELS)
      {
        // Arrival takes three ticks: stop, open, then close and clear the request, after which
        // target returns to LEVELS.
        if (target == simulation.elevator.pos)
          {
            if (simulation.elevator.isOpened ()) 
              {
                simulation.level [target].requested = false;
                simulation.elevator.setOpened (false);
                target = Simulation.LEVELS;
                System.out.println ("SafeController:             " +
                                    "target none");
              }
            else if (simulation.elevator.stopped)
              simulation.elevator.setOpened (true);
            else 
              simulation.elevator.stopped = true;
          }
        else
          {
	    simulation.elevator.stopped = false;
	    simulation.elevator.upward = target > simulation.elevator.pos;
          }
      } 
    else
      {
        for (target = 0; 
             target < Simulation.LEVELS && 
             !simulation.level [target].requested; 
             target++)
          ;
        if (target < Simulation.LEVELS)
          System.out.println ("SafeController:             target " + target);
      }
  }
};
