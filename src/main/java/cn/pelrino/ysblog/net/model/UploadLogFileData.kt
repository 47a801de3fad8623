package cn.pelrino.ysblog.net.model
