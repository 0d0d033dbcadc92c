/*
 * Draws one triangle whose flat normal is computed once in the constructor; the three vertex
 * arrays are stored without copying.
 */
package solrotor;

import com.jogamp.opengl.util.gl2.GLUT;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class OpenGLTriangle extends OpenGLObject
{
	protected double[] vertex1;
	protected double[] vertex2;
	protected double[] vertex3;
	protected double[] normalUnitVector;
	
	public OpenGLTriangle( double[] vertex1, double[] vertex2, double[] vertex3 )
	{
		super();
		
		this.vertex1 = vertex1;
		this.vertex2 = vertex2;
		this.vertex3 = vertex3;
		
		this.normalUnitVector = new double[ 3 ];
		double x1 = this.vertex2[ 0 ] - this.vertex1[ 0 ];
		double y1 = this.vertex2[ 1 ] - this.vertex1[ 1 ];
		double z1 = this.vertex2[ 2 ] - this.vertex1[ 2 ];
		double x2 = this.vertex3[ 0 ] - this.vertex1[ 0 ];
		double y2 = this.vertex3[ 1 ] - this.vertex1[ 1 ];
		double z2 = this.vertex3[ 2 ] - this.vertex1[ 2 ];
		// Cross product of the edges v1 to v2 and v1 to v3: for (0,0,0), (1,0,0), (0,1,0) it is
		// (0,0,1) with d = 1, so counterclockwise order seen from +z gives a +z normal. Collinear
		// points give d = 0 and NaN components.
		double x = y1 * z2 - y2 * z1;
		double y = z1 * x2 - z2 * x1;
		double z = x1 * y2 - x2 * y1;
		double d = Math.sqrt( x * x + y * y + z * z );
		this.normalUnitVector[ 0 ] = x / d;
		this.normalUnitVector[ 1 ] = y / d;
		this.normalUnitVector[ 2 ] = z / d;
	}
	
	public void rendering( GL2 gl, GLU glu, GLUT glut )
	{
		super.rendering( gl, glu, glut );
		gl.glBegin( GL2.GL_TRIANGLES );
		{
			// One normal is shared by all three vertexes, which gives flat shading across the
			// face.
			gl.glNormal3dv( OpenGLObject.asDoubleBuffer( this.normalUnitVector ) );
			gl.glVertex3dv( OpenGLObject.asDoubleBuffer( this.vertex1 ) );
			gl.glVertex3dv( OpenGLObject.asDoubleBuffer( this.vertex2 ) );
			gl.glVertex3dv( OpenGLObject.asDoubleBuffer( this.vertex3 ) );
		}
		gl.glEnd();
		gl.glFlush();
	}
}
