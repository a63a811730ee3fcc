/*
 * Checks cross-process primitives by name: a server semaphore that starts at zero blocks a
 * client's acquire until the server releases, the name is gone once both close, and a shared pool
 * places a node's header and data in named shared memory that a separate mapping reads back.
 */
package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class NamedSemaphoreTest
{
    /**
     * The process id in the name keeps runs in different processes from sharing a semaphore or
     * memory.
     */
    private static final String NAME = "flt-test-" + ProcessHandle.current().pid();

    @Test
    void postReleasesAWaitingThread() throws Exception
    {
        // A count of zero makes the client's acquire block until the server's release.
        final NamedSemaphore server = NamedSemaphore.createServer(NAME, 0);
        final NamedSemaphore client = NamedSemaphore.openClient(NAME);
        final CountDownLatch acquired = new CountDownLatch(1);
        final Thread waiter = new Thread(() -> {
            try
            {
                client.acquire();
                acquired.countDown();
            } catch (IOException e)
            {
                throw new RuntimeException(e);
            }
        });
        waiter.start();
        // No acquire within 200 ms shows the waiter is blocked before the release.
        assertFalse(acquired.await(200, TimeUnit.MILLISECONDS));
        server.release();
        assertTrue(acquired.await(5, TimeUnit.SECONDS));
        waiter.join();
        client.close();
        server.close();
        // With server and client closed, opening by the same name fails.
        assertThrows(IOException.class, () -> NamedSemaphore.openClient(NAME));
    }

    @Test
    void sharedPoolPlacesNodesInSharedMemory() throws IOException
    {
        final SharedPool pool = new SharedPool(new PoolLayout(NAME, false), 0, 256, 2);
        final ActivatableNode node = new ActivatableNode(20, 0, true)
        {
            @Override
            protected void onAttached(final NativeMemoryView region)
            {
            }

            @Override
            protected void onDetached(final NativeMemoryView region)
            {
                // The 42 read from the node's region further down is expected to be this write.
                region.writeInt(42);
            }
        };
        assertTrue(pool.allocate(node));
        final NativeMemoryView region = node.createRegion();
        assertEquals(42, region.readInt());

        // another mapping of the memory by its name sees the slot's header and data
        final MemoryMappedFile other = new MemoryMappedFile(new File("/dev/shm/" + NAME + "-0"), AccessMode.READ_ONLY);
        final NativeMemoryInputStream in = other.getInputStream();
        // The slot starts with the header encoded from the same flag and size 20 given to the
        // node, then four skipped bytes, then the value 42.
        assertEquals(PoolLayout.encodeHeader(false, 20), in.readIntNative());
        in.skip(4);
        assertEquals(42, in.readIntNative());
        other.close();
        pool.release();
    }
}
