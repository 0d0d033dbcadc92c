/*
 * Implements the GL event listener for one canvas. init switches on depth testing and lighting
 * once, reshape keeps the canvas's width-to-height ratio, and display rebuilds both matrices every
 * frame from the model's projection and the three angles, draws the axes and then has the model
 * render. The angles are state shared with the controller built in the constructor, which is
 * handed this view; rotateXY and reset change them between frames. gl() returns null until the
 * first display call stores the drawable's GL.
 */
package solrotor;

import com.jogamp.opengl.util.gl2.GLUT;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;
import javax.media.opengl.glu.GLU;

/**
 * Draws the model on its canvas through the model's projection, turned by three angles in degrees.
 */
public class OpenGLView implements GLEventListener
{
	protected OpenGLModel model;
	protected OpenGLController controller;
	protected GLCanvas canvas;
	protected GL2 gl;
	protected GLU glu;
	protected GLUT glut;
	protected float angleX;
	protected float angleY;
	protected float angleZ;
	protected double aspect;
	
	public OpenGLView( OpenGLModel model )
	{
		this.model = model;
		// The controller receives this view before canvas, glu and glut are assigned, so its
		// constructor would see them as null.
		this.controller = new OpenGLController( model, this );
		// GL2, because the objects draw with display lists and glBegin.
		this.canvas = new GLCanvas( new GLCapabilities( GLProfile.get( GLProfile.GL2 ) ) );
		this.glu = new GLU();
		this.glut = new GLUT();
		this.angleX = 0.0f;
		this.angleY = 0.0f;
		this.angleZ = 0.0f;
		this.aspect = 1.0;
	}
	
	public OpenGLController controller()
	{
		return this.controller;
	}
	
	public GLCanvas canvas()
	{
		return this.canvas;
	}
	
	public GL2 gl()
	{
		// The GL of the drawing in progress.
		return this.gl;
	}
	
	public GLU glu()
	{
		return this.glu;
	}
	
	public GLUT glut()
	{
		return this.glut;
	}
	
	public float angleX()
	{
		return this.angleX;
	}
	
	public void angleX( float angleX )
	{
		this.angleX = angleX;
	}
	
	public float angleY()
	{
		return this.angleY;
	}
	
	public void angleY( float angleY )
	{
		this.angleY = angleY;
	}
	
	public float angleZ()
	{
		return this.angleZ;
	}
	
	public void angleZ( float angleZ )
	{
		this.angleZ = angleZ;
	}
	
	public void rotateXY( float x, float y )
	{
		// Turns the model x degrees to the right and y degrees up.
		this.angleY( this.angleY() + x );
		// Screen-up turns negative about X: rotateXY(5, 2) adds 5 to angleY and takes 2 from
		// angleX.
		this.angleX( this.angleX() - y );
	}
	
	public void reset()
	{
		this.angleX = 0.0f;
		this.angleY = 0.0f;
		this.angleZ = 0.0f;
		// Resets the camera as well as the angles, so the view returns to its starting state.
		this.model.projection().reset();
	}
	
	@Override
	public void init( GLAutoDrawable drawable )
	{
		GL2 gl = drawable.getGL().getGL2();
		// Needs the depth buffer cleared each frame, which display does together with the colour
		// buffer.
		gl.glEnable( GL2.GL_DEPTH_TEST );
		// One light, and each object's colour as its material, so the flat normals shade it.
		gl.glEnable( GL2.GL_LIGHTING );
		gl.glEnable( GL2.GL_LIGHT0 );
		// Lets each glColor call set the material, so the model's colours show under the light.
		gl.glEnable( GL2.GL_COLOR_MATERIAL );
	}
	
	@Override
	public void display( GLAutoDrawable drawable )
	{
		GL2 gl = drawable.getGL().getGL2();
		this.gl = gl;
		gl.glClear( GL2.GL_COLOR_BUFFER_BIT | GL2.GL_DEPTH_BUFFER_BIT );
		OpenGLProjection projection = this.model.projection();
		gl.glMatrixMode( GL2.GL_PROJECTION );
		// Loading the identity each frame keeps the perspective and the rotations from piling up
		// across frames.
		gl.glLoadIdentity();
		this.glu.gluPerspective( projection.fovy(), this.aspect, projection.near(), projection.far() );
		gl.glMatrixMode( GL2.GL_MODELVIEW );
		gl.glLoadIdentity();
		double[] eye = projection.eyePoint();
		double[] sight = projection.sightPoint();
		double[] up = projection.upVector();
		this.glu.gluLookAt( eye[ 0 ], eye[ 1 ], eye[ 2 ], sight[ 0 ], sight[ 1 ], sight[ 2 ], up[ 0 ], up[ 1 ], up[ 2 ] );
		// Applied after gluLookAt, so they turn the scene about its origin; the Z rotation reaches
		// the vertexes first, then Y, then X.
		gl.glRotatef( this.angleX, 1.0f, 0.0f, 0.0f );
		gl.glRotatef( this.angleY, 0.0f, 1.0f, 0.0f );
		gl.glRotatef( this.angleZ, 0.0f, 0.0f, 1.0f );
		// The axes from the origin, unlit: X red, Y green, Z blue.
		double scale = this.model.axesScale();
		// Off so the axis lines keep their plain colours; it is switched back on before the model
		// draws.
		gl.glDisable( GL2.GL_LIGHTING );
		gl.glBegin( GL2.GL_LINES );
		{
			gl.glColor3d( 1.0, 0.0, 0.0 );
			gl.glVertex3d( 0.0, 0.0, 0.0 );
			gl.glVertex3d( scale, 0.0, 0.0 );
			gl.glColor3d( 0.0, 1.0, 0.0 );
			gl.glVertex3d( 0.0, 0.0, 0.0 );
			gl.glVertex3d( 0.0, scale, 0.0 );
			gl.glColor3d( 0.0, 0.0, 1.0 );
			gl.glVertex3d( 0.0, 0.0, 0.0 );
			gl.glVertex3d( 0.0, 0.0, scale );
		}
		gl.glEnd();
		gl.glEnable( GL2.GL_LIGHTING );
		this.model.rendering();
	}
	
	@Override
	public void reshape( GLAutoDrawable drawable, int x, int y, int width, int height )
	{
		// A 400 by 300 canvas gives 1.333; a height of 0 gives an infinite aspect, or NaN when the
		// width is 0 too.
		this.aspect = (double) width / height;
	}
	
	@Override
	public void dispose( GLAutoDrawable drawable )
	{	}
}
