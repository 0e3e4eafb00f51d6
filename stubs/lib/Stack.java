// Stand-in for the runtime of the J2ME conversion tool the game was run through:
// the base of the game's Static, which holds the ids of the classes whose statics
// were set up. MicroEmulator gives each launch a fresh class loader, so nothing
// calls these tables; they are kept as the tool's launcher left them.
package lib;

import java.util.Vector;

public abstract class Stack {

    protected Stack(Vector classIds) {
    }

    public abstract void cinitclones(int classId);

    public abstract void clears(int classId);
}
