// Stand-in for the runtime of the J2ME conversion tool the game was run through:
// opens and deletes a MIDP record store; a failure comes back unchecked.
package lib;

import javax.microedition.rms.RecordStoreException;

public final class RecordStore {

    private RecordStore() {
    }

    public static javax.microedition.rms.RecordStore apenRecordStore(String name, boolean create) {
        try {
            return javax.microedition.rms.RecordStore.openRecordStore(name, create);
        } catch (RecordStoreException e) {
            throw new RuntimeException(e.toString());
        }
    }

    public static void aeleteRecordStore(String name) {
        try {
            javax.microedition.rms.RecordStore.deleteRecordStore(name);
        } catch (RecordStoreException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
