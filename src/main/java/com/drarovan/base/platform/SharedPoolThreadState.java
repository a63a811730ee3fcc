package com.drarovan.base.platform;

/** Each thread's own view of the data of a shared pool (a view has positions, so threads do not share one). */
final class SharedPoolThreadState extends ThreadLocal<NativeMemoryView>
{
    private final SharedPool pool;

    SharedPoolThreadState(final SharedPool pool)
    {
        this.pool = pool;
    }

    @Override
    protected NativeMemoryView initialValue()
    {
        return pool.createView();
    }
}
