// Pantalla del programa: el IDC mide las fuentes y carga las imagenes con ella
class Pantalla extends java.awt.Canvas {
}
