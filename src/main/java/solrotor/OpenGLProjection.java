/*
 * Holds camera settings (eye point, sight point, up vector, vertical field of view, near and far
 * distances), and each getter supplies a fallback when its value is unset. The first meaningful
 * value set for each setting becomes its default. reset copies those defaults back and leaves
 * settings that were never set unchanged.
 */
package solrotor;

public class OpenGLProjection
{
	protected double[] eyePoint = null;
	protected double[] defaultEyePoint = null;
	protected double[] sightPoint = null;
	protected double[] defaultSightPoint = null;
	protected double[] upVector = null;
	protected double[] defaultUpVector = null;
	protected double fovy = 0.0;
	protected double defaultFovy = 0.0;
	protected double near = 0.0;
	protected double defaultNear = 0.0;
	protected double far = 0.0;
	protected double defaultFar = 0.0;

	public double[] eyePoint()
	{
		// The fallback is stored and the live array is returned, so callers share it.
		if( this.eyePoint == null ) this.eyePoint = new double[] { 0.0, 0.0, 10.0 };
		return this.eyePoint;
	}
	public void eyePoint( double x, double y, double z )
	{
		this.eyePoint( new double[] { x, y, z } );
	}
	public void eyePoint( double[] eyePoint )
	{
		// The given array is kept as passed while the default is a clone, so later edits to the
		// caller's array move the current point but not the default.
		this.eyePoint = eyePoint;
		if( this.defaultEyePoint == null ) this.defaultEyePoint = this.eyePoint.clone();
	}
	
	public double[] sightPoint()
	{
		if( this.sightPoint == null ) this.sightPoint = new double[] { 0.0, 0.0, 0.0 };
		return this.sightPoint;
	}
	public void sightPoint( double x, double y, double z )
	{
		this.sightPoint( new double[] { x, y, z } );
	}
	public void sightPoint( double[] sightPoint )
	{
		this.sightPoint = sightPoint;
		if( this.defaultSightPoint == null ) this.defaultSightPoint = this.sightPoint.clone();
	}
	
	public double[] upVector()
	{
		if( this.upVector == null ) this.upVector = new double[] { 0.0, 1.0, 0.0 };
		return this.upVector;
	}
	public void upVector( double x, double y, double z )
	{
		this.upVector( new double[] { x, y, z } );
	}
	public void upVector( double[] upVector )
	{
		this.upVector = upVector;
		if( this.defaultUpVector == null ) this.defaultUpVector = this.upVector.clone();
	}
	
	public double fovy()
	{
		// The setter allows 0 and 180, but this getter replaces them: fovy(200) stores 180, and
		// this then returns 30.
		if( this.fovy <= 0.0 || this.fovy >= 180.0 ) this.fovy = 30.0;
		return this.fovy;
	}
	public void fovy( double fovy )
	{
		this.fovy = Math.max( 0.0, Math.min( fovy, 180.0 ) );
		// The default is captured by the first positive set; an earlier set to 0 leaves it open.
		if( this.defaultFovy <= 0 ) this.defaultFovy = this.fovy;
	}
	
	public double near()
	{
		if( this.near <= 0.0 ) this.near = 0.01;
		return this.near;
	}
	public void near( double near )
	{
		this.near = Math.max( 0.0, near );
		if( this.defaultNear <= 0.0 ) this.defaultNear = this.near;
	}
	
	public double far()
	{
		if( this.far <= 0.0 ) this.far = 100.0;
		return this.far;
	}
	public void far( double far )
	{
		this.far = Math.max( 0.0, far );
		if( this.defaultFar <= 0.0 ) this.defaultFar = this.far;
	}
	
	public void reset()
	{
		// Clones keep the defaults intact when the restored arrays are edited later. A null or
		// zero default means that setting was never set, so the field keeps its current value.
		if( this.defaultEyePoint != null ) this.eyePoint = this.defaultEyePoint.clone();
		if( this.defaultSightPoint != null ) this.sightPoint = this.defaultSightPoint.clone();
		if( this.defaultUpVector != null ) this.upVector = this.defaultUpVector.clone();
		if( this.defaultFovy != 0.0 ) this.fovy = this.defaultFovy;
		if( this.defaultNear != 0.0 ) this.near = this.defaultNear;
		if( this.defaultFar != 0.0 ) this.far = this.defaultFar;
	}
}
