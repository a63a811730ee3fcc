package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.commons.exec.ShutdownHookProcessDestroyer;

public abstract class EngineProcessLauncher
{
	protected EngineProcessLauncher()
	{ }

	/** @return The executable that should be started */
	public abstract EngineExecutable getExecutable();

	/** @return The working directory for the engine process */
	public abstract File getWorkingDir();

	/** @return The log file, it is deleted at process startup
	 * if it exists. */
	public abstract File getLogFile();

	/** @return An ID identifying the engine instance */
	public abstract int getInstanceId();

	public boolean isDebug()
	{
		return false;
	}

	public boolean isPluginHostDebug()
	{
		return false;
	}

	/** @return The path for an asserts file, or null if asserts
	 * should not be logged. */
	public File getAssertsFile()
	{
		return null;
	}


	public File getNitroAssertsFile()
	{
		return null;
	}

	public boolean isRunning()
	{
		return process != null;
	}

	/** Starts the engine process asynchronously. If the process
	 * is already running, an assertion fails.
	 */
	public void start()
	{
		assert EngineLog.check( process == null );
		assert EngineLog.check( !isRunning() );
		stopping = false;
		checkNotRunning();
		EngineExecutable engine = getExecutable();
		assert EngineLog.require( engine != null );
		File file = engine.getFile();
		assert EngineLog.check( file != null );
		if( !file.isFile() )
		{
			onError( "Engine executable "
				+ file.getAbsolutePath() + " does not exist" );
			return;
		}
		File assertsFile = getAssertsFile();
		if( assertsFile != null )
			assertsFile.delete();
		File nitroAssertsFile = getNitroAssertsFile();
		if( nitroAssertsFile != null )
			nitroAssertsFile.delete();
		File logFile = getLogFile();
		try
		{
			logFile.delete();
			logFile.getParentFile().mkdirs();
			FileOutputStream stream = new FileOutputStream( logFile, true );
			PrintWriter logWriter = new PrintWriter( stream );
			logWriter.println( "[" +  Calendar.getInstance().getTime().toString() + "] Starting audio engine." );
			logWriter.flush();
			File workingDirectory = getWorkingDir();
			workingDirectory.mkdirs();
			File executablePath = file.getParentFile();
			CommandLine cmdLine = new CommandLine( file );
			cmdLine.addArgument( String.valueOf(
				getInstanceId() ) );
			configure( cmdLine );
			assert EngineLog.check( process == null );
			process = new ProcessExecutor();
			process.setWorkingDirectory( workingDirectory );
			process.setExitValue( 0 );
			process.setStreamHandler( new PumpStreamHandler( stream ) );
			process.setProcessDestroyer( new ShutdownHookProcessDestroyer() );
			Map environment = new HashMap( System.getenv() );
			// On Windows, append the executable's directory to the
			// Path environment variable.
			if( PlatformDetector.isWindows() )
				environment.put( "Path", ( String ) environment.get( "Path" )
					+ ";" + executablePath.getAbsolutePath() );
			else if( PlatformDetector.isLinux() )
			{
				var libraryPath = System.getenv( "DRAROVAN_ENGINE_LIBRARY_PATH" );
				if( libraryPath != null )
				{
					environment.put( "LD_LIBRARY_PATH", libraryPath );
					environment.remove( "DRAROVAN_ENGINE_LIBRARY_PATH" );
				}
			}
			if( assertsFile != null )
				environment.put( "DRAROVAN_ENGINE_ASSERTS_FILE",
					assertsFile.getPath() );
			if( nitroAssertsFile != null )
				environment.put( "NITRO_ASSERTS_FILE",
					nitroAssertsFile.getPath() );

			if( isDebug() )
				environment.put( "DRAROVAN_ENGINE_DEBUG", "true" );
			if( isPluginHostDebug() )
			{
				environment.put( "DRAROVAN_PLUGIN_HOST_DEBUG", "true" );
			}
			ProcessListener listener
				= new ProcessListener( this );
			process.execute( cmdLine, environment, listener );
			onStarted();
		}
		catch( IOException e )
		{
			process = null;
			onError( "Could not start engine \""
				+ file + "\": " + e.getLocalizedMessage() );
		}
	}

	protected void checkNotRunning()
	{
		assert EngineLog.check( !isRunning() );
	}

	/** Stops the engine process if it is running. */
	public void stop()
	{
		ProcessExecutor executor = process;
		if( executor != null )
		{
			stopping = true;
			executor.kill();
		}
	}

	/** The configure method adds arguments to the
	 * command line. The first argument, the instance ID,
	 * is already added. */
	protected abstract void configure( CommandLine cmdLine );

	protected void onStarted()
	{
		EngineLog.logger.info( "Engine process successfully started" );
	}

	protected void onExited()
	{
		EngineLog.logger.info( "Engine process exited without errors" );
	}

	protected void onError( String message )
	{
		assert EngineLog.check( !isRunning() );
		EngineLog.logger.error( "Error launching or running the engine process: "
			+ message );
	}

 	ProcessExecutor process;
 	/* whether the engine has been requested to stop
 	 * through a stop call */
 	boolean stopping;
}
