/*
 * Groups objects so they render as one: rendering sets this object's own color, renders each
 * component in insertion order, then flushes.
 */
package solrotor;

import com.jogamp.opengl.util.gl2.GLUT;

import java.util.ArrayList;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

public class OpenGLCompound extends OpenGLObject
{
	protected ArrayList<OpenGLObject> components;
	
	public OpenGLCompound()
	{
		components = new ArrayList<OpenGLObject>();
	}
	
	public void add( OpenGLObject component )
	{
		this.components.add( component );
	}
	
	/**
	 * Returns the live list, so changes made through it alter what is rendered.
	 */
	public ArrayList<OpenGLObject> components()
	{
		return this.components;
	}
	
	public void rendering( GL2 gl, GLU glu, GLUT glut )
	{
		super.rendering( gl, glu, glut );
		for( OpenGLObject component : this.components )
			component.rendering( gl, glu, glut );
		gl.glFlush();
	}
}
