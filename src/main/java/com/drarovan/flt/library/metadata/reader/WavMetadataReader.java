/*
 * Reads a WAV file's format fields into WavMetadata, adds a key-mapped sample zone when instrument
 * or loop data exists, and adds wavetable size data when a wavetable header exists. The opened
 * channel is tracked through keep, so closeQuietly can close it both when opening the WAV fails
 * and after reading ends.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.FileHandle;
import com.drarovan.flt.library.metadata.master.SampleZoneMetadata;
import com.drarovan.flt.library.metadata.master.WavMetadata;
import com.drarovan.flt.library.metadata.master.WavetableMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;

import unnamed.Debug;
import unnamed.InstrumentInfo;
import unnamed.ItemMetadata;
import unnamed.SampleLoopInfo;
import unnamed.WavFile;
import unnamed.WavFileType;
import unnamed.WaveTableHeader;

public class WavMetadataReader extends MetadataReader
{
    private static final WavMetadataReader INSTANCE = new WavMetadataReader();

    
    public static WavMetadataReader getInstance()
    {
        return INSTANCE;
    }

    
    private WavMetadataReader()
    {
    }

    
    public WavMetadata readWav( FileHandle src )
        throws CouldNotReadMetadataException
    {
        // A one-element holder keeps the channel reachable, so it can be closed even if
        // WavFile.open throws after the channel was opened.
        final AutoCloseable[] channel = new AutoCloseable[1];
        WavFile wav;
        try
        {
            wav = WavFile.open( keep( src.openChannel(), channel ) );
        }
        catch( IOException ex )
        {
            // The holder stays null if openChannel itself threw, and closeQuietly skips null.
            closeQuietly( channel[0] );
            throw new CouldNotReadMetadataException( ex );
        }
        assert Debug.check( wav != null );
        
        try
        {
            final int channelCount = wav.getChannelCount();
            final int sampleRate = wav.getSampleRate();
            final int bitsPerSample = wav.getBitsPerSample();
            final long frameCount = wav.getFrameCount();
            
            // Derived bits per second: for 16-bit stereo, block align 4 at 44100 Hz gives
            // 8*4*44100 = 1411200.
            final WavMetadata metadata = WavMetadata.create( src, channelCount, sampleRate, bitsPerSample, 8 * wav.getBlockAlign() * sampleRate, frameCount );
            InstrumentInfo smplChunk = wav.getInstrumentInfo();
            SampleLoopInfo cueChunk = wav.getSampleLoopInfo();
            WaveTableHeader wTable = wav.getWavetableHeader();
            if( smplChunk != null || cueChunk != null )
            {
                int midiNote = 0;
                double midiDetune = 0.0d;
                // Loop info takes priority over instrument info for the root note and detune.
                if( cueChunk != null )
                {
                    midiNote = cueChunk.getRootNote();
                    midiDetune = cueChunk.getPitchFraction() / 4.296933376E9d;
                    // Wraps large fractions to the next note: 0.75 becomes -0.25 and the root note
                    // goes up by one.
                    if( midiDetune > 0.5d )
                    {
                        midiDetune -= 1;
                        ++midiNote;
                    }
                }
                else if( smplChunk != null )
                {
                    midiNote = smplChunk.getRootNote();
                    // Fine tune is divided by 100, so 25 becomes a detune of 0.25.
                    midiDetune = smplChunk.getFineTune() / 100.0d;
                }

                // Without instrument info, gain is 0, keys span 0 to 127 and velocities span 1 to
                // 127.
                final float smpleGain = smplChunk != null ? smplChunk.getGain() : 0;
                final byte keyLow = smplChunk != null ? smplChunk.getLowNote() : 0;
                final byte keyHigh = smplChunk != null ? smplChunk.getHighNote() : 127;
                final byte velocityLow = smplChunk != null ? smplChunk.getLowVelocity() : 1;
                final byte velocityHigh = smplChunk != null ? smplChunk.getHighVelocity() : 127;

                final double loopStartSample = cueChunk != null ? cueChunk.getLoopStart() : 0;
                final double loopEndSample = cueChunk != null ? cueChunk.getLoopEnd() : 0;
                
                
                // The loop is enabled only if loop info exists, has a loop, starts at zero or
                // later and ends after its start. The end frame counts as inclusive: start 0 and
                // end 44099 at 44100 Hz give 0.0 to 1.0 seconds.
                metadata.setZone( SampleZoneMetadata.create( 
                    midiNote, 
                    (float)midiDetune, 
                    smpleGain,
                    keyLow,
                    keyHigh,
                    velocityLow,
                    velocityHigh,
                    cueChunk != null ? cueChunk.hasLoop() && loopStartSample >= 0 && loopEndSample > loopStartSample : false,
                    loopStartSample / sampleRate,
                    ( loopEndSample + 1 ) / sampleRate ) );
            }
            if( wTable != null )
            {
                // Data bytes divided by block align give the frame count. For 16384 frames and 8
                // tables, each table holds 2048 frames, and integer division drops any remainder.
                final int sliceCount = (int)( wav.getDataSize() / wav.getBlockAlign() );
                final int tables = wTable.getSize();
                metadata.setWavetable( WavetableMetadata.create( src, tables, sliceCount / tables ) );
            }
            return metadata;
        }
        catch( IOException e )
        {
            throw new CouldNotReadMetadataException( e );
        }
        finally
        {
            // Closes the channel on every exit from this block, including a normal return.
            closeQuietly( channel[0] );
        }
    }

    
    /**
     * Records the resource in the holder and hands it back, so the call can stay inline inside
     * WavFile.open.
     */
    private static <T extends AutoCloseable> T keep( T resource, AutoCloseable[] holder )
    {
        holder[0] = resource;
        return resource;
    }

    
    /**
     * Errors from close are swallowed so they cannot replace a result or an exception already in
     * flight.
     */
    private static void closeQuietly( AutoCloseable resource )
    {
        if( resource == null )
        {
            return;
        }
        try
        {
            resource.close();
        }
        catch( Exception ignored )
        {
        }
    }

    
    @Override
    public boolean canRead( FileHandle src )
    {
        // Decides by file type alone, without reading any content.
        return src.getFileType() instanceof WavFileType;
    }

    
    @Override
    public ItemMetadata read( FileHandle src )
        throws CouldNotReadMetadataException
    {
        return readWav( src );
    }
}
