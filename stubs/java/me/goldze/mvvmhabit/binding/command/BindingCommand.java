package me.goldze.mvvmhabit.binding.command;

/**
 * Stand-in for MVVMHabit's bindable command: a view event (a click, a pull to refresh) executes it
 * and it runs its action.
 *
 * @param <T> the value type of the command; the app only uses commands without a value
 */
public class BindingCommand<T> {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
