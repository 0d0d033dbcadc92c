package solrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jogamp.common.nio.Buffers;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.FloatBuffer;

import javax.media.opengl.GL;
import javax.media.opengl.awt.GLCanvas;

import org.junit.After;
import org.junit.Test;

/**
 * A model window with its own view and controller, under a display and a window manager (Xvfb and
 * openbox here).
 */
public class OpenGLWindowTest
{
	OpenGLModel model;
	
	@After
	public void close()
	{
		( (Frame) this.model.view.canvas().getParent() ).dispose();
	}
	
	OpenGLView open( OpenGLModel model ) throws Exception
	{
		this.model = model;
		this.model.open();
		// Waits until the window system's events are handled, so the window is shown and placed.
		new Robot().waitForIdle();
		return this.model.view;
	}
	
	static float[] pixel( GLCanvas canvas, int x, int y )
	{
		// Draws once more and reads the pixel at (x, y) from the bottom left.
		FloatBuffer rgb = Buffers.newDirectFloatBuffer( 3 );
		// invoke with true waits for the canvas to draw and run this, so rgb is filled before it
		// is read.
		canvas.invoke( true, drawable ->
		{
			drawable.getGL().glReadPixels( x, y, 1, 1, GL.GL_RGB, GL.GL_FLOAT, rgb );
			return true;
		} );
		return new float[] { rgb.get( 0 ), rgb.get( 1 ), rgb.get( 2 ) };
	}
	
	@Test
	public void drawsTheObjectsLitInTheirColoursOnceCompiled() throws Exception
	{
		OpenGLCompound compound = new OpenGLCompound();
		OpenGLTriangle triangle = new OpenGLTriangle( new double[] { -2, -2, 0 }, new double[] { -0.5, -2, 0 }, new double[] { -2, -0.5, 0 } );
		triangle.rgb( 1.0, 0.0, 0.0 );
		compound.add( triangle );
		OpenGLPolygon polygon = new OpenGLPolygon( new double[][] { { 0.5, 0.5, 0 }, { 2, 0.5, 0 }, { 2, 2, 0 }, { 0.5, 2, 0 } } );
		polygon.rgb( 0.0, 1.0, 0.0 );
		compound.add( polygon );
		GLCanvas canvas = this.open( new OpenGLModel( compound ) ).canvas();
		
		Frame frame = (Frame) canvas.getParent();
		Point centre = GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint();
		// The window is centred on the screen, within one pixel.
		assertEquals( centre.x, frame.getX() + frame.getWidth() / 2, 1 );
		// Facing the light, each is drawn in its full colour; the background stays black.
		assertArrayEquals( new float[] { 1, 0, 0 }, OpenGLWindowTest.pixel( canvas, 80, 80 ), 0.01f );
		assertArrayEquals( new float[] { 0, 1, 0 }, OpenGLWindowTest.pixel( canvas, 280, 280 ), 0.01f );
		assertArrayEquals( new float[] { 0, 0, 0 }, OpenGLWindowTest.pixel( canvas, 280, 120 ), 0.01f );
		// The scene was compiled once, so a later change of colour is not drawn.
		polygon.rgb( 0.0, 0.0, 1.0 );
		assertArrayEquals( new float[] { 0, 1, 0 }, OpenGLWindowTest.pixel( canvas, 280, 280 ), 0.01f );
	}
	
	static void key( Component canvas, int code, char c )
	{
		// Only KEY_PRESSED is sent; letter keys go as VK_UNDEFINED with their char, other keys by
		// their code.
		canvas.dispatchEvent( new KeyEvent( canvas, KeyEvent.KEY_PRESSED, 0, 0, code, c ) );
	}
	
	static void keys( Component canvas, String chars )
	{
		for( char c : chars.toCharArray() ) OpenGLWindowTest.key( canvas, KeyEvent.VK_UNDEFINED, c );
	}
	
	static void mouse( Component canvas, int id, int x, int y )
	{
		canvas.dispatchEvent( new MouseEvent( canvas, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1 ) );
	}
	
	static void assertAngles( OpenGLView view, float x, float y, float z )
	{
		assertArrayEquals( new float[] { x, y, z }, new float[] { view.angleX(), view.angleY(), view.angleZ() }, 0.0f );
	}
	
	@Test
	public void keysAndDraggingTurnZoomAndReset() throws Exception
	{
		OpenGLModel model = new OpenGLModel( new OpenGLObject() );
		OpenGLProjection projection = model.projection();
		projection.eyePoint( 0, 0, 10 );
		projection.fovy( 20 );
		OpenGLView view = this.open( model );
		GLCanvas canvas = view.canvas();
		
		// x and y add 1 about their axis, and Z takes 1 off, so "xyyZ" gives (1, 2, -1).
		OpenGLWindowTest.keys( canvas, "xyyZ" );
		OpenGLWindowTest.assertAngles( view, 1, 2, -1 );
		OpenGLWindowTest.keys( canvas, "XYz" );
		OpenGLWindowTest.assertAngles( view, 0, 1, 0 );
		// Right and up turn positive about Y and negative about X.
		OpenGLWindowTest.key( canvas, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED );
		OpenGLWindowTest.key( canvas, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED );
		OpenGLWindowTest.assertAngles( view, -1, 2, 0 );
		OpenGLWindowTest.key( canvas, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED );
		OpenGLWindowTest.key( canvas, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED );
		OpenGLWindowTest.assertAngles( view, 0, 1, 0 );
		// Each drag step turns by the move since the last one; up on the screen is y down.
		OpenGLWindowTest.mouse( canvas, MouseEvent.MOUSE_PRESSED, 10, 10 );
		OpenGLWindowTest.mouse( canvas, MouseEvent.MOUSE_DRAGGED, 15, 7 );
		OpenGLWindowTest.mouse( canvas, MouseEvent.MOUSE_DRAGGED, 20, 7 );
		// From (0, 1, 0), the moves (5, -3) and (5, 0) add 10 to Y and take 3 from X.
		OpenGLWindowTest.assertAngles( view, -3, 11, 0 );
		
		OpenGLWindowTest.keys( canvas, "ss" );
		OpenGLWindowTest.key( canvas, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED );
		// From fovy 20, two s give 23 and one S then gives 21; Alt and Control alone change
		// nothing.
		assertEquals( 23, projection.fovy(), 1e-9 );
		OpenGLWindowTest.keys( canvas, "S" );
		OpenGLWindowTest.key( canvas, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED );
		assertEquals( 21, projection.fovy(), 1e-9 );
		
		// Each reset key brings back angles 0 and the first-set camera.
		int[] codes = { KeyEvent.VK_UNDEFINED, KeyEvent.VK_UNDEFINED, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE };
		char[] chars = { 'r', 'R', KeyEvent.CHAR_UNDEFINED, KeyEvent.CHAR_UNDEFINED };
		for( int i = 0; i < codes.length; i ++ )
		{
			OpenGLWindowTest.keys( canvas, "xys" );
			// Since (0, 0, 10) was set first, the reset drops this later eye point, as fovy goes
			// back to 20.
			projection.eyePoint( 1, 2, 3 );
			OpenGLWindowTest.key( canvas, codes[ i ], chars[ i ] );
			OpenGLWindowTest.assertAngles( view, 0, 0, 0 );
			assertEquals( 20, projection.fovy(), 1e-9 );
			assertArrayEquals( new double[] { 0, 0, 10 }, projection.eyePoint(), 0.0 );
		}
	}
}
