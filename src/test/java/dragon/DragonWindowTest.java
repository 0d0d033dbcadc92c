package dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The programs' windows, under a display and a window manager (Xvfb and openbox here); no mesh server
 * answers, so they show the axes alone.
 */
public class DragonWindowTest
{
	@BeforeClass
	public static void refuseTheMesh()
	{
		// Every HTTP request goes through a proxy at port 1 of this host, so Dragon's mesh
		// download fails.
		System.setProperty( "http.proxyHost", "127.0.0.1" );
		System.setProperty( "http.proxyPort", "1" );
	}
	
	static Frame frame() throws Exception
	{
		// Waits until the window system's events are handled, so the window's place is settled.
		new Robot().waitForIdle();
		for( Frame frame : Frame.getFrames() )
			if( frame.isDisplayable() && frame.getTitle().equals( "Dragon" ) ) return frame;
		return null;
	}
	
	@After
	public void close() throws Exception
	{
		Frame frame = DragonWindowTest.frame();
		if( frame != null ) frame.dispose();
	}
	
	@Test
	public void dragonOpensItsWindowAt150() throws Exception
	{
		Dragon.main( new String[ 0 ] );
		Frame frame = DragonWindowTest.frame();
		assertEquals( new Point( 150, 150 ), frame.getLocation() );
		// 400 wide, with a client area 400 high below the title bar.
		assertEquals( 400, frame.getWidth() );
		assertEquals( 400, frame.getComponent( 0 ).getHeight() );
	}
	
	@Test
	public void exampleOpensTheViewerAt125() throws Exception
	{
		Example.main( new String[ 0 ] );
		// frame() looks for the title Dragon, so Example's window must bear it.
		assertEquals( new Point( 125, 125 ), DragonWindowTest.frame().getLocation() );
	}
	
	// Closes Dragon's window in a JVM of its own, which must then end.
	public static void main( String[] args ) throws Exception
	{
		Dragon.main( args );
		Frame frame = DragonWindowTest.frame();
		frame.dispatchEvent( new WindowEvent( frame, WindowEvent.WINDOW_CLOSING ) );
	}
	
	@Test
	public void closingTheWindowEndsTheProgram() throws Exception
	{
		String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
		// Properties set in this JVM don't reach the child, so the proxy is passed again.
		Process process = new ProcessBuilder( java, "-cp", System.getProperty( "java.class.path" ), "-Dhttp.proxyHost=127.0.0.1",
				"-Dhttp.proxyPort=1", DragonWindowTest.class.getName() ).inheritIO().start();
		boolean ended = process.waitFor( 60, TimeUnit.SECONDS );
		// Kills a child still running after 60 seconds; the assertion on ended fails before
		// exitValue is read.
		process.destroyForcibly();
		assertTrue( ended );
		assertEquals( 0, process.exitValue() );
	}
}
