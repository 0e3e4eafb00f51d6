package game;

public final class SelectFemaleAction implements Callback {
    private GenderChoiceAction owner;

    SelectFemaleAction(GenderChoiceAction action) {
        this.owner = action;
    }

    public final void perform() {
        PasswordScreen.getFields(this.owner.owner)[3].setText("Nữ");
    }
}
