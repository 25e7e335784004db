/**
 * Chooses the lowest requested floor again on every tick, so a new request below redirects the car
 * mid-trip. It stops, opens, then closes and clears the request like the other controllers.
 * old_target only limits the target log to changes.
 */
class SimpleController extends Controller
{
  int old_target;

  SimpleController (Simulation simulation)
  {
    super (simulation);
    reset ();
  }

  void reset ()
  {
    old_target = Simulation.LEVELS;
  }
  
  void tick ()
  {
    int i;
    for (i = 0; i < Simulation.LEVELS && !simulation.level[i].requested; i++)
      ;

    if (i < Simulation.LEVELS)
      {
        if (i == simulation.elevator.pos)
          {
            if (simulation.elevator.isOpened ()) 
              {
                simulation.level[i].requested = false;
                simulation.elevator.setOpened (false);
              }
            else if (simulation.elevator.stopped)
              {
                simulation.elevator.setOpened (true);
              } 
            else simulation.elevator.stopped = true;
          } 
        else
          {
	    simulation.elevator.stopped = false;
	    simulation.elevator.upward = i > simulation.elevator.pos;
          }
      } 
    else simulation.elevator.setOpened (simulation.elevator.isOpened ());

    if (old_target != i)
      {
        if (i == Simulation.LEVELS) 
          System.out.println ("SimpleController:           target none");
        else
          System.out.println ("SimpleController:           target " + i);
      }
    old_target = i;
  }
};
