/**
 * Sweeps the car in one direction, stopping at every requested floor it passes, and reverses only
 * when no request lies ahead. min and max cache the lowest and highest requested floors, with
 * LEVELS meaning none. recalculate refreshes them only after a request is served or while the
 * controller is idle.
 */
class MinMaxController extends Controller
{
  boolean upward;
  int min, max;

  MinMaxController (Simulation simulation)
  {
    super (simulation);
    reset ();
  }

  private void recalculate ()
  {
    int old_target = target ();
    min = max = Simulation.LEVELS;
    for (int i = 0; i < Simulation.LEVELS; i++)
      if (simulation.level[i].requested)
	{
	  if (min == Simulation.LEVELS || i < min) min = i;
	  if (max == Simulation.LEVELS || i > max) max = i;
	}
    if (min != Simulation.LEVELS)
      {
	// Reversal example: sweeping up at floor 3 with the only request at floor 1 gives max 1, so
	// the sweep turns down and target becomes min, which is 1.
	if (upward && simulation.elevator.pos > max) 
	  upward = false;
        else if (!upward && simulation.elevator.pos < min)
          upward = true;
      }
    if (old_target != target ())
      {
        System.out.print ("MinMaxController:           target ");
        if (target () == Simulation.LEVELS) System.out.println ("none");
        else System.out.println ("" + target ());
      }
  }

  private int target ()
  {
    return upward ? max : min;
  }

  void reset ()
  {
    max = min = Simulation.LEVELS;
    upward = true;
  }
  
  void tick ()
  {
    if (min < Simulation.LEVELS)  // exists at least one pending request
      {
	int pos = simulation.elevator.pos;
	// Requests pressed after the last recalculate are still honored here, because the current
	// floor's flag is read directly.
	if (simulation.level[pos].requested) // and it is current level
	  {
	    if (simulation.elevator.stopped)
	      {
	        if (simulation.elevator.isOpened ()) // delete and executed
	          {
		    simulation.level[pos].requested = false;
		    simulation.elevator.setOpened (false);
		    recalculate ();
		  }
	        else simulation.elevator.setOpened (true); // else open door
	      } 
	    else simulation.elevator.stopped = true; // now stop if moving
	  } 
	else 
	  { // otherwise keep moving in the current sweep direction
	    simulation.elevator.stopped = false;
	    simulation.elevator.upward = upward;
	  }
      } 
    else recalculate ();
  }
};
