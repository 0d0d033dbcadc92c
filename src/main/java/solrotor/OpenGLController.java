/*
 * Turns AWT keyboard, mouse and window events into changes to the view's rotation and the model's
 * projection, then redraws the canvas. Keys step the angles or the field of view, or reset the
 * view. A drag rotates by the pixels moved since the previous press or drag event, with
 * mousePressedX and mousePressedY holding that last position. Closing the window ends the process.
 */
package solrotor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class OpenGLController implements KeyListener, MouseListener, MouseMotionListener,
													  MouseWheelListener, WindowListener
{
	protected OpenGLModel model;
	protected OpenGLView  view;
	protected int         mousePressedX;
	protected int         mousePressedY;
	
	public OpenGLController( OpenGLModel model, OpenGLView view )
	{
		this.model = model;
		this.view = view;
	}

	@Override
	public void keyPressed( KeyEvent e )
	{
		// Both blocks run on every press, so one key can act through both its character and its
		// key code.
		OpenGLProjection projection = this.model.projection();
		{
			char c = e.getKeyChar();
			if( c == 'r' ) this.view.reset();
			if( c == 'R' ) this.view.reset();
			if( c == 'x' ) this.view.angleX( this.view.angleX() + 1.0f );
			if( c == 'X' ) this.view.angleX( this.view.angleX() - 1.0f );
			if( c == 'y' ) this.view.angleY( this.view.angleY() + 1.0f );
			if( c == 'Y' ) this.view.angleY( this.view.angleY() - 1.0f );
			if( c == 'z' ) this.view.angleZ( this.view.angleZ() + 1.0f );
			if( c == 'Z' ) this.view.angleZ( this.view.angleZ() - 1.0f );
			// fovy moves by one per press; the projection clamps set values to 0 through 180, and
			// its getter turns 0 or 180 into 30.
			if( c == 's' ) projection.fovy( projection.fovy() + 1 );
			if( c == 'S' ) projection.fovy( projection.fovy () - 1 );
		}
		{
			int c = e.getKeyCode();
			if( c == KeyEvent.VK_ENTER ) this.view.reset();
			if( c == KeyEvent.VK_CONTROL ) projection.fovy( projection.fovy() - 1 );
			if( c == KeyEvent.VK_ALT ) projection.fovy( projection.fovy() + 1 );
			if( c == KeyEvent.VK_ESCAPE ) this.view.reset();
			if( c == KeyEvent.VK_LEFT ) this.view.rotateXY( -1, 0 ) ;
			if( c == KeyEvent.VK_UP ) this.view.rotateXY( 0, +1 ) ;
			if( c == KeyEvent.VK_RIGHT ) this.view.rotateXY( +1, 0 ) ;
			if( c == KeyEvent.VK_DOWN ) this.view.rotateXY( 0, -1 ) ;
		}
		this.view.canvas().display();
	}

	@Override
	public void keyReleased( KeyEvent e )
	{	}

	@Override
	public void keyTyped( KeyEvent e )
	{	}

	@Override
	public void mouseClicked( MouseEvent e )
	{	}

	@Override
	public void mouseEntered( MouseEvent e )
	{	}

	@Override
	public void mouseExited( MouseEvent e )
	{	}

	@Override
	public void mousePressed( MouseEvent e )
	{
		// Sets the start point for the first drag step; without it, that step would be measured
		// from where a previous gesture ended.
		this.mousePressedX = e.getX();
		this.mousePressedY = e.getY();
	}

	@Override
	public void mouseReleased( MouseEvent e )
	{	}

	@Override
	public void mouseDragged( MouseEvent e )
	{
		int currentX = e.getX();
		int currentY = e.getY();
		// Screen y grows downward, so the y delta is reversed: a press at (100,100) and a drag to
		// (103,98) give rotateXY(3, 2).
		this.view.rotateXY( currentX - this.mousePressedX, this.mousePressedY - currentY );
		// Saving the current point makes each event rotate only by its own step, not by the total
		// since the press.
		this.mousePressedX = currentX;
		this.mousePressedY = currentY;
		this.view.canvas().display();
	}

	@Override
	public void mouseMoved( MouseEvent e )
	{	}

	@Override
	public void mouseWheelMoved( MouseWheelEvent e )
	{	}

	@Override
	public void windowActivated( WindowEvent e )
	{	}

	@Override
	public void windowClosed( WindowEvent e )
	{	}

	@Override
	public void windowClosing( WindowEvent e )
	{
		// Ends the whole JVM, not just this window.
		System.exit( 0 );
	}

	@Override
	public void windowDeactivated( WindowEvent e )
	{	}

	@Override
	public void windowDeiconified( WindowEvent e )
	{	}

	@Override
	public void windowIconified( WindowEvent e )
	{	}

	@Override
	public void windowOpened( WindowEvent e )
	{	}
}
