package me.goldze.mvvmhabit.binding.command;

/**
 * Stand-in for MVVMHabit's command body: the code a BindingCommand runs.
 */
public interface BindingAction {
    void call();
}
