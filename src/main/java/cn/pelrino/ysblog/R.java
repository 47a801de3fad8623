package cn.pelrino.ysblog;

public final class R {
	private R() {
	}

}
