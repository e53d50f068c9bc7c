/*
 * Implementers receive drag steps as they happen; onDragEnd gets one of the five direction codes,
 * not a distance.
 */
package app.dorvobex;

/**
 * FloatView's touch reports: the press, each drag step's distance in one direction, and the
 * release with the drag state (1001 left, 1002 right, 1003 up, 1004 down, 1005 none).
 */
public interface FloatViewListener {

    void onDragStart();

    void onDragEnd(int direction);

    void onDragLeft(float offset);

    void onDragRight(float offset);

    void onDragUp(float offset);

    void onDragDown(float offset);
}
