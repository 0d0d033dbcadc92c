/*
 * Checks that fovy readings fall back to 30 outside 0 to 180 and that reset restores the first
 * values set, not the latest ones.
 */
package solrotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OpenGLProjectionTest
{
	@Test
	public void fovyStaysWithin0To180AndReadsBackOutOfRangeAs30()
	{
		OpenGLProjection projection = new OpenGLProjection();
		projection.fovy( 179 );
		assertEquals( 179, projection.fovy(), 0.0 );
		projection.fovy( 181 );
		// Just past 180 reads back as the default 30, as does -1 below.
		assertEquals( 30, projection.fovy(), 0.0 );
		projection.fovy( -1 );
		assertEquals( 30, projection.fovy(), 0.0 );
	}
	
	@Test
	public void resetBringsBackTheFirstSetValues()
	{
		OpenGLProjection projection = new OpenGLProjection();
		projection.sightPoint( 1, 1, 1 );
		projection.upVector( 1, 0, 0 );
		projection.near( 0.5 );
		projection.far( 50 );
		// These later values change only the current state; reset still returns to the first set.
		projection.sightPoint( 2, 2, 2 );
		projection.upVector( 0, 0, 1 );
		projection.near( 2 );
		projection.far( 80 );
		projection.reset();
		assertArrayEquals( new double[] { 1, 1, 1 }, projection.sightPoint(), 0.0 );
		assertArrayEquals( new double[] { 1, 0, 0 }, projection.upVector(), 0.0 );
		assertEquals( 0.5, projection.near(), 0.0 );
		assertEquals( 50, projection.far(), 0.0 );
	}
}
