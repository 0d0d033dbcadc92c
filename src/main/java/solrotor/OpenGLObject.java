/*
 * Base drawable holding an RGB color, white by default, which rendering sets as the current OpenGL
 * color with alpha 1. The static helpers copy arrays into NIO buffers for GL calls.
 */
package solrotor;

import com.jogamp.opengl.util.gl2.GLUT;

import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class OpenGLObject
{
	protected double[] rgb;
	
	public OpenGLObject()
	{
		this.rgb = new double[] { 1.0, 1.0, 1.0 };
	}
	
	public void rendering( GL2 gl, GLU glu, GLUT glut )
	{
		double[] rgb = this.rgb;
		gl.glColor4d( rgb[ 0 ], rgb[ 1 ], rgb[ 2 ], 1.0 );
	}
	
	public double[] rgb()
	{
		// Returns the stored array itself, so writes through it change the color.
		return this.rgb;
	}
	
	public void rgb( double r, double g, double b )
	{
		this.rgb[ 0 ] = r;
		this.rgb[ 1 ] = g;
		this.rgb[ 2 ] = b;
	}
	
	public static DoubleBuffer asDoubleBuffer( double[] values )
	{
		DoubleBuffer buffer = DoubleBuffer.allocate( values.length );
		for( int i = 0; i < values.length; i ++ ) buffer.put( values[ i ] );
		// Rewinding sets the position back to 0 so GL reads from the first value.
		buffer.rewind();
		return buffer;
	}
	
	public static FloatBuffer asFloatBuffer( float[] values )
	{
		FloatBuffer buffer = FloatBuffer.allocate( values.length );
		for( int i = 0; i < values.length; i ++ ) buffer.put( values[ i ] );
		buffer.rewind();
		return buffer;
	}
}
