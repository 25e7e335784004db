/**
 * Base strategy for driving the elevator; reset and tick do nothing here, and every subclass
 * overrides both.
 */
class Controller
{
  final static int START = 0, MOVING = 1, STOPPED = 2, OPENED = 3;

  Simulation simulation;
  int target, state, counter;

  Controller (Simulation simulation)
  {
    this.simulation = simulation;
  }

  void reset ()
  {
    return;
  }
  
  void tick ()
  {
    return;
  }
};
