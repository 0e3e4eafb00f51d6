package game;

public final class ClearFriendsAction implements Callback {
    private UpdateSupportAction owner;

    ClearFriendsAction(UpdateSupportAction action) {
        this.owner = action;
    }

    public final void perform() {
        this.owner.owner.owner.close();
        ItemStore.clearVector(ItemStore.getInstance().spareList1);
        ItemStore.clearVector(ItemStore.getInstance().spareList2);
        ItemStore.clearVector(ItemStore.getInstance().spareList3);
        ItemStore.getInstance().spareList1 = null;
        ItemStore.getInstance().spareList2 = null;
        ItemStore.getInstance().spareList3 = null;
    }
}
