/*
 * Draws a flat polygon from a list of vertexes, using one normal computed at construction.
 */
package solrotor;

import com.jogamp.opengl.util.gl2.GLUT;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class OpenGLPolygon extends OpenGLObject
{
	protected double [][] vertexes;
	protected double[] normalUnitVector;
	
	public OpenGLPolygon( double[][] vertexes )
	{
		super();
		
		this.vertexes = vertexes;
		this.normalUnitVector = new double[ 3 ];
		{
			double a = 0.0, b = 0.0, c = 0.0;
			int n = this.vertexes.length;
			// For each vertex i, the edges i to i+1 and i+1 to i+2 (indices wrap) are crossed and
			// summed, so the normal follows the vertex order. Example: for (0,0,0), (1,0,0),
			// (0,1,0) each term is (0,0,1), the sum is (0,0,3), d = 3, and the unit normal is
			// (0,0,1).
			for( int i = 0; i < n; i ++ )
			{
				int p, q;
				p = (i + 1) % n;
				q = (i + 2) % n;
				double x0, y0, z0;
				double x1, y1, z1;
				double x2, y2, z2;
				x0 = this.vertexes[ q ][ 0 ];
				y0 = this.vertexes[ q ][ 1 ];
				z0 = this.vertexes[ q ][ 2 ];
				x1 = this.vertexes[ p ][ 0 ];
				y1 = this.vertexes[ p ][ 1 ];
				z1 = this.vertexes[ p ][ 2 ];
				x2 = this.vertexes[ i ][ 0 ];
				y2 = this.vertexes[ i ][ 1 ];
				z2 = this.vertexes[ i ][ 2 ];
				double x3, y3, z3;
				double x4, y4, z4;
				x3 = x1 - x2;
				y3 = y1 - y2;
				z3 = z1 - z2;
				x4 = x0 - x1;
				y4 = y0 - y1;
				z4 = z0 - z1;
				a = a + y3 * z4 - z3 * y4;
				b = b + z3 * x4 - x3 * z4;
				c = c + x3 * y4 - y3 * x4;			
			}
			// Collinear or coincident vertexes give d = 0, and the divisions then yield NaN
			// components.
			double d = Math.sqrt(a * a + b * b + c * c);
			this.normalUnitVector[ 0 ] = a / d;
			this.normalUnitVector[ 1 ] = b / d;
			this.normalUnitVector[ 2 ] = c / d;
		}
	}
	
	public void rendering( GL2 gl, GLU glu, GLUT glut )
	{
		super.rendering( gl, glu, glut );
		gl.glBegin( GL2.GL_POLYGON );
		{
			gl.glNormal3dv( OpenGLObject.asDoubleBuffer( this.normalUnitVector ) );
			for( int i = 0, n = this.vertexes.length; i < n; i ++ )
				gl.glVertex3dv( OpenGLObject.asDoubleBuffer( this.vertexes[ i ] ) );
		}
		gl.glEnd();
		gl.glFlush();
	}
}
