/*
 * Ties a displayed object to a projection and a view, and opens the AWT frame that hosts the
 * view's canvas. The object's drawing is recorded into an OpenGL display list on first use;
 * rendering then replays that list, so later changes to the object or its color are not seen.
 */
package solrotor;

import com.jogamp.opengl.util.gl2.GLUT;

import java.awt.Frame;

import javax.media.opengl.GL2;
import javax.media.opengl.awt.GLCanvas;
import javax.media.opengl.glu.GLU;

public class OpenGLModel
{
	protected OpenGLObject displayObject;
	protected OpenGLProjection projection;
	/**
	 * 0 means no list has been built yet; glGenLists names lists from 1.
	 */
	protected int displayList;
	protected OpenGLView view;
	protected double axesScale;
	protected String windowTitle;
	
	public OpenGLModel( OpenGLObject displayObject )
	{
		this.displayObject = displayObject;
		this.projection = new OpenGLProjection();
		this.displayList = 0;
		this.view = new OpenGLView( this );
		this.axesScale = 1.0;
		this.windowTitle = "Untitled";
	}
	
	public double axesScale()
	{
		return this.axesScale;
	}
	
	public void axesScale( double axesScale )
	{
		this.axesScale = axesScale;
	}
	
	public int displayList()
	{
		if( this.displayList == 0 )
		{
			GL2  gl  = this.view.gl();
			GLU  glu = this.view.glu();
			GLUT glut = this.view.glut();
			this.displayList = gl.glGenLists( 1 );
			// GL_COMPILE records the commands without drawing them now.
			gl.glNewList( this.displayList, GL2.GL_COMPILE );
			this.displayObject.rendering( gl, glu, glut );
			gl.glEndList();
		}
		return this.displayList;
	}

	public void open()
	{
		this.open( - 1, - 1 );
	}
	
	public void open( int x, int y )
	{
		OpenGLController controller = this.view.controller();
		GLCanvas canvas = this.view.canvas();
		canvas.addGLEventListener( this.view );
		canvas.addKeyListener( controller );
		canvas.addMouseListener( controller );
		canvas.addMouseMotionListener( controller );
		canvas.setFocusable( true );
		Frame frame = new Frame( this.windowTitle() );
		frame.add( canvas );
		// addNotify creates the native peer so that getInsets returns real values; adding the top
		// inset gives the canvas about 400 pixels of height.
		frame.addNotify();
		frame.setSize( 400, 400 + frame.getInsets().top );
		// Centering needs both coordinates negative; open() passes -1, -1, while (-1, 50) places
		// the frame at that point.
		if( x < 0 && y < 0 )
			frame.setLocationRelativeTo( null );
		else
			frame.setLocation( x, y );
		frame.addWindowListener( controller );
		frame.setFocusable( false );
		frame.setVisible( true );
	}
	
	public OpenGLProjection projection()
	{
		return this.projection;
	}
	
	public void rendering()
	{
		this.view.gl().glCallList( this.displayList() );
	}
	
	public String windowTitle()
	{
		return this.windowTitle;
	}
	
	public void windowTitle( String windowTitle )
	{
		this.windowTitle = windowTitle;
	}
}
