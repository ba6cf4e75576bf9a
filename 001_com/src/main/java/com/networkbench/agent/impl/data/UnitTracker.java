/*
 * Tracks the active NBSUnit per thread with a per-thread stack, the thread's top unit, and the
 * main thread's latest unit in a shared field. pushUnit adds a unit and makes it current; popUnit
 * removes the top and restoreUnit makes the next one current.
 */
package com.networkbench.agent.impl.data;

import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.instrumentation.TraceStack;

public class UnitTracker {

    // 记录各个线程中未完成任务栈
    private ThreadLocal<NBSUnit> threadUnit = new ThreadLocal<>();
    private ThreadLocal<TraceStack<NBSUnit>> threadStack = new ThreadLocal<>();
    private NBSUnit currentUnit;// 记录主线程当前的NBSUnit

    // 返回当前线程的栈，不存在时返回一个未保存的新栈
    private TraceStack getOrCreateStack() {
        TraceStack<NBSUnit> stack = threadStack.get();
        if (stack == null) {
            stack = new TraceStack<>();
        }
        return stack;

    }

    public void pushUnit(NBSUnit nbsUnit, Boolean isUiThread) {
        if (nbsUnit == null) {
            return;
        }
        // This stack is not saved; the set below saves another new one on a thread's first push,
        // and later getOrCreateStack calls return that stored stack.
        TraceStack threadStack = getOrCreateStack();
        if (threadStack != null) {
            this.threadStack.set(getOrCreateStack());

            // Pushing the unit already on top is skipped, so repeated pushes of one unit add no
            // duplicate entries.
            if (getOrCreateStack().isEmpty() || getOrCreateStack().peek() != nbsUnit) {
                getOrCreateStack().push(nbsUnit);
            }
            this.threadUnit.set(nbsUnit);
            if (isUiThread) {
                this.currentUnit = nbsUnit;
            }
        }


    }

    public NBSUnit getCurrentUnit() {
        return threadUnit.get();
    }

    public NBSUnit getMainUnit() {
        return currentUnit;
    }

    public int getStackSize() {
        // Requires a prior pushUnit on this thread; otherwise get returns null and size throws.
        return threadStack.get().size();
    }

    public void popUnit() {
        threadUnit.remove();
        if (threadStack.get() != null) {
            threadStack.get().pop();
        }
        restoreUnit();
    }


    public void restoreUnit() {
        if (threadStack.get() != null && !threadStack.get().isEmpty()) {
            NBSUnit lastNbsUnit = threadStack.get().peek();
            this.threadUnit.set(lastNbsUnit);
            // Only the main thread's restore updates the shared main-thread unit.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.currentUnit = lastNbsUnit;
            }
        } else {
            this.threadUnit.set(null);
        }
    }

    /**
     * Leaves the main-thread unit field as it was.
     */
    public void clearUnits() {
        threadUnit.remove();
        if (threadStack.get() != null) {
            threadStack.get().clear();
        }
    }
}
