package game;

public final class ClearFriendsAction implements Callback {
    private UpdateSupportAction owner;

    ClearFriendsAction(UpdateSupportAction action) {
        this.owner = action;
    }

    public final void execute() {
        this.owner.owner.owner.close();
        SessionManager.clearVector(SessionManager.getInstance().spareList1);
        SessionManager.clearVector(SessionManager.getInstance().spareList2);
        SessionManager.clearVector(SessionManager.getInstance().spareList3);
        SessionManager.getInstance().spareList1 = null;
        SessionManager.getInstance().spareList2 = null;
        SessionManager.getInstance().spareList3 = null;
    }
}
