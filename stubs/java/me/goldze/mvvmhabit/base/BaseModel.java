package me.goldze.mvvmhabit.base;

/**
 * Stand-in for MVVMHabit's base of the app's data repository.
 */
public class BaseModel {
    public BaseModel() {
    }

    public void onCleared() {
    }
}
